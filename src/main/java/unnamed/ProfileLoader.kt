package unnamed

import androidx.sqlite.db.SupportSQLiteDatabase

/** Makes the profile with this id the active one in settings row 1. */
class ProfileLoader(val kind: Int, val profileId: Long) : (SupportSQLiteDatabase) -> Any {
    override fun invoke(db: SupportSQLiteDatabase): Any {
        db.execSQL("UPDATE settings SET profileId = ? WHERE id = ?", arrayOf<Any>(profileId, 1))
        return Unit
    }
}
