package unnamed

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/** Runs a block on a Room database's connection, in a transaction when asked. */
object DatabaseRunner {
    @JvmStatic
    fun perform(
        database: RoomDatabase,
        readOnly: Boolean,
        inTransaction: Boolean,
        block: (SupportSQLiteDatabase) -> Any?,
    ): Any? {
        val helper = database.openHelper
        if (!inTransaction) {
            return block(if (readOnly) helper.readableDatabase else helper.writableDatabase)
        }
        return database.runInTransaction<Any?> { block(helper.writableDatabase) }
    }
}
