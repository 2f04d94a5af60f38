/*
 * Seeds a newly created Room database: it inserts a default profile, then a settings row whose
 * profileId is that profile's new row id. Both model objects are turned into JSON, and values
 * copies that JSON into ContentValues for the raw inserts.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.telvovia.stbemu.core.db.room.AppSettings
import org.json.JSONObject

/** Fills a new database: a first profile, made active in settings row 1. */
class DatabaseCallback(val context: Context, val kind: Int) : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        val profile = Profile("Default profile", "").toJson().apply { remove("id") }
        // The returned row id of this insert is what the settings row below stores as its
        // profileId.
        val id = db.insert("profiles", SQLiteDatabase.CONFLICT_ABORT, values(profile))
        db.insert("settings", SQLiteDatabase.CONFLICT_REPLACE, values(RowJson.toJson(AppSettings().apply { profileId = id })))
    }

    private fun values(json: JSONObject) = ContentValues().apply {
        // A Number is stored as a long, so 2.5 becomes 2; anything not boolean or numeric is
        // stored as its string form.
        for (key in json.keys()) when (val v = json.get(key)) {
            is Boolean -> put(key, v)
            is Number -> put(key, v.toLong())
            else -> put(key, v.toString())
        }
    }
}
