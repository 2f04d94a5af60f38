package unnamed;

import androidx.preference.PreferenceDataStore;

import com.telvovia.stbemu.core.db.room.AppSettings;

/**
 * Lets the common settings screen read and write the app settings: each preference key names a
 * column of the settings. Every write saves the settings and is reported to the screen.
 */
public final class RepositoryDataStore extends PreferenceDataStore {
    public final SettingsRepository repository;
    /** The settings row this store edits. */
    public final long settingsId;
    public PreferenceScreenSettings changeListener;

    public RepositoryDataStore(SettingsRepository repository, long settingsId) {
        this.repository = repository;
        this.settingsId = settingsId;
    }

    /** A key that is not a text value throws ClassCastException. */
    @Override
    public String getString(String key, String defValue) {
        AppSettings s = repository.current();
        String value;
        switch (key) {
            case "app_language": value = s.appLanguage; break;
            case "orientation": value = s.orientation; break;
            case "rc_device_name": value = s.rcDeviceName; break;
            case "rc_password": value = s.rcPassword; break;
            default: throw new ClassCastException(key + " is not a text value");
        }
        return value != null ? value : defValue;
    }

    @Override
    public void putString(String key, String value) {
        AppSettings s = repository.current();
        String text = value != null ? value : "";
        switch (key) {
            case "app_language": s.appLanguage = text; break;
            case "orientation": s.orientation = text; break;
            case "rc_device_name": s.rcDeviceName = text; break;
            case "rc_password": s.rcPassword = text; break;
            default: throw new ClassCastException(key + " is not a text value");
        }
        repository.save(s);
        changed(key);
    }

    /** A key that is not a switch throws ClassCastException. */
    @Override
    public boolean getBoolean(String key, boolean defValue) {
        AppSettings s = repository.current();
        switch (key) {
            case "full_screen": return s.fullScreen;
            case "send_power_event": return s.sendPowerEvent;
            case "pip_enabled": return s.pipEnabled;
            case "rc_enabled": return s.rcEnabled;
            default: throw new ClassCastException(key + " is not a switch");
        }
    }

    @Override
    public void putBoolean(String key, boolean value) {
        AppSettings s = repository.current();
        switch (key) {
            case "full_screen": s.fullScreen = value; break;
            case "send_power_event": s.sendPowerEvent = value; break;
            case "pip_enabled": s.pipEnabled = value; break;
            case "rc_enabled": s.rcEnabled = value; break;
            default: throw new ClassCastException(key + " is not a switch");
        }
        repository.save(s);
        changed(key);
    }

    private void changed(String key) {
        if (changeListener != null) {
            changeListener.handlePreferenceChange(key);
        }
    }
}
