/*
 * Defines the Room schema steps from version 1 to 4. Each step runs its SQL statements in the
 * order given, through one shared helper.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** The migrations of "stbemu-room". */
object Migrations {
    /**
     * SQLite rejects adding a NOT NULL column without a default, so the default also fills 'exo'
     * into every existing profile row.
     */
    @JvmField
    val MIGRATION_1_2: Migration = sql(1, 2, "ALTER TABLE profiles ADD COLUMN mediaPlayer TEXT NOT NULL DEFAULT 'exo'")

    /**
     * Existing profiles get 1280x720, which matches the field default in Profile.
     */
    @JvmField
    val MIGRATION_2_3: Migration = sql(2, 3, "ALTER TABLE profiles ADD COLUMN displayResolution TEXT NOT NULL DEFAULT '1280x720'")

    /** The settings move into the database. */
    @JvmField
    val MIGRATION_3_4: Migration = sql(3, 4,
        "CREATE TABLE IF NOT EXISTS settings (id INTEGER NOT NULL PRIMARY KEY, profileId INTEGER NOT NULL DEFAULT 0, " +
            "firstStart INTEGER NOT NULL DEFAULT 1, fullScreen INTEGER NOT NULL DEFAULT 1, " +
            "orientation TEXT NOT NULL DEFAULT 'sensor_landscape', remoteMode INTEGER NOT NULL DEFAULT 0, " +
            "sendPowerEvent INTEGER NOT NULL DEFAULT 0, pipEnabled INTEGER NOT NULL DEFAULT 0, " +
            "aspectRatio INTEGER NOT NULL DEFAULT 0, refreshIntervalMs INTEGER NOT NULL DEFAULT 1000, " +
            "playerOptions TEXT NOT NULL DEFAULT '', appLanguage TEXT NOT NULL DEFAULT '', " +
            "rcEnabled INTEGER NOT NULL DEFAULT 1, rcDeviceName TEXT NOT NULL DEFAULT '', rcPassword TEXT NOT NULL DEFAULT '')",
        "INSERT OR IGNORE INTO settings (id) VALUES (1)")

    /**
     * Statements run one after another on the same database. In step 3 to 4, INSERT OR IGNORE
     * leaves an existing settings row 1 untouched, and otherwise creates that row with every
     * column default.
     */
    private fun sql(from: Int, to: Int, vararg statements: String) = object : Migration(from, to) {
        override fun migrate(db: SupportSQLiteDatabase) = statements.forEach { db.execSQL(it) }
    }
}
