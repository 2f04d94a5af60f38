package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The three schema migrations of the "stbemu-room" database (h: 1 to 2, i: 2 to 3, j: 3 to 4).
 */
object pW0 {
    /** 1 to 2: profiles get the media player they play with. */
    @JvmField
    val h: Migration = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE profiles ADD COLUMN media_player TEXT NOT NULL DEFAULT 'exo'")
        }
    }

    /** 2 to 3: profiles get a display resolution. */
    @JvmField
    val i: Migration = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE profiles ADD COLUMN display_resolution TEXT NOT NULL DEFAULT '1280x720'")
        }
    }

    /** 3 to 4: the app settings move into the database, as row 1 of "settings". */
    @JvmField
    val j: Migration = object : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(SETTINGS_TABLE)
            db.execSQL("INSERT OR IGNORE INTO settings (id) VALUES (1)")
        }
    }

    const val SETTINGS_TABLE = "CREATE TABLE IF NOT EXISTS `settings` (`id` INTEGER NOT NULL, " +
        "`profile_id` INTEGER NOT NULL DEFAULT 0, `first_start` INTEGER NOT NULL DEFAULT 1, " +
        "`full_screen` INTEGER NOT NULL DEFAULT 1, `orientation` TEXT NOT NULL DEFAULT 'sensor_landscape', " +
        "`remote_mode` INTEGER NOT NULL DEFAULT 0, `send_power_event` INTEGER NOT NULL DEFAULT 0, " +
        "`pip_enabled` INTEGER NOT NULL DEFAULT 0, `aspect_ratio` INTEGER NOT NULL DEFAULT 0, " +
        "`refresh_interval_ms` INTEGER NOT NULL DEFAULT 1000, `player_options` TEXT NOT NULL DEFAULT '', " +
        "`app_language` TEXT NOT NULL DEFAULT '', `rc_enabled` INTEGER NOT NULL DEFAULT 1, " +
        "`rc_device_name` TEXT NOT NULL DEFAULT '', `rc_password` TEXT NOT NULL DEFAULT '', " +
        "PRIMARY KEY(`id`))"
}
