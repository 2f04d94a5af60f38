package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.telvovia.stbemu.core.db.room.AppSettings

/**
 * Fills a newly created database: the settings row 1 and a first profile, which becomes the
 * active one.
 */
class DatabaseCallback(val context: Context, val kind: Int) : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        val profile = Profile("Default profile", "")
        val values = ContentValues().apply {
            put("uuid", profile.uuid)
            put("name", profile.name)
            put("portal_url", profile.portalUrl)
            put("stb_model", profile.model)
            put("firmware", profile.firmwareId)
            put("user_agent", profile.userAgent)
            put("display_resolution", profile.displayResolution)
            put("mac_address", profile.macAddress)
            put("use_mac_based_device_id", profile.macBasedDeviceId)
            put("device_id_seed", profile.deviceIdSeed)
            put("media_player", profile.mediaPlayer)
            put("send_device_id", profile.sendDeviceId)
            put("device_custom_dev_id2", profile.customDevId2)
            put("device_id", profile.deviceId)
            put("device_id2", profile.deviceId2)
            put("device_signature", profile.deviceSignature)
        }
        val profileId = db.insert("profiles", SQLiteDatabase.CONFLICT_ABORT, values)
        val settings = AppSettings()
        db.insert("settings", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("id", settings.id)
            put("profile_id", profileId)
            put("first_start", settings.firstStart)
            put("full_screen", settings.fullScreen)
            put("orientation", settings.orientation)
            put("remote_mode", settings.remoteMode)
            put("send_power_event", settings.sendPowerEvent)
            put("pip_enabled", settings.pipEnabled)
            put("aspect_ratio", settings.aspectRatio)
            put("refresh_interval_ms", settings.refreshIntervalMs)
            put("player_options", settings.playerOptions)
            put("app_language", settings.appLanguage)
            put("rc_enabled", settings.rcEnabled)
            put("rc_device_name", settings.rcDeviceName)
            put("rc_password", settings.rcPassword)
        })
    }
}
