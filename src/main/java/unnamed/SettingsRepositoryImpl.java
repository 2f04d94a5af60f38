package unnamed;

import com.telvovia.stbemu.core.db.room.AppDatabase;
import com.telvovia.stbemu.core.db.room.AppSettings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the app settings loaded from the database; {@code settings} and {@code data} are the same
 * object, and {@code writer} stores it back.
 */
public class SettingsRepositoryImpl implements SettingsRepository {
    public final AppSettings settings;
    public final AppSettings data;
    public final Writer writer;

    public SettingsRepositoryImpl(AppDatabase database) {
        writer = new Writer(database);
        AppSettings loaded = database.settingsDao().load(1);
        if (loaded == null) {
            loaded = new AppSettings();
            writer.save(loaded);
        }
        settings = loaded;
        data = loaded;
    }

    @Override
    public AppSettings current() {
        return settings;
    }

    @Override
    public void save(AppSettings settings) {
        writer.save(settings);
    }

    /** Every setting under its column name (the settings backup file). */
    public JSONObject toJson() {
        try {
            return new JSONObject()
                    .put("profile_id", settings.profileId).put("first_start", settings.firstStart)
                    .put("full_screen", settings.fullScreen).put("orientation", settings.orientation)
                    .put("remote_mode", settings.remoteMode).put("send_power_event", settings.sendPowerEvent)
                    .put("pip_enabled", settings.pipEnabled).put("aspect_ratio", settings.aspectRatio)
                    .put("refresh_interval_ms", settings.refreshIntervalMs)
                    .put("player_options", settings.playerOptions).put("app_language", settings.appLanguage)
                    .put("rc_enabled", settings.rcEnabled).put("rc_device_name", settings.rcDeviceName)
                    .put("rc_password", settings.rcPassword);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Takes back the settings toJson wrote (a missing one stays as it is) and stores them. */
    public void restoreJson(JSONObject json) {
        AppSettings s = settings;
        s.profileId = json.optLong("profile_id", s.profileId);
        s.firstStart = json.optBoolean("first_start", s.firstStart);
        s.fullScreen = json.optBoolean("full_screen", s.fullScreen);
        s.orientation = json.optString("orientation", s.orientation);
        s.remoteMode = json.optBoolean("remote_mode", s.remoteMode);
        s.sendPowerEvent = json.optBoolean("send_power_event", s.sendPowerEvent);
        s.pipEnabled = json.optBoolean("pip_enabled", s.pipEnabled);
        s.aspectRatio = json.optInt("aspect_ratio", s.aspectRatio);
        s.refreshIntervalMs = json.optInt("refresh_interval_ms", s.refreshIntervalMs);
        s.playerOptions = json.optString("player_options", s.playerOptions);
        s.appLanguage = json.optString("app_language", s.appLanguage);
        s.rcEnabled = json.optBoolean("rc_enabled", s.rcEnabled);
        s.rcDeviceName = json.optString("rc_device_name", s.rcDeviceName);
        s.rcPassword = json.optString("rc_password", s.rcPassword);
        writer.save(s);
    }

    /** Writes settings to the database it holds. */
    public static final class Writer {
        public final AppDatabase database;

        public Writer(AppDatabase database) {
            this.database = database;
        }

        public void save(AppSettings settings) {
            database.settingsDao().save(settings);
        }
    }
}
