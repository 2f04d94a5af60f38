package unnamed;

import com.telvovia.stbemu.core.db.room.AppSettings;

/** The app-wide settings (row 1 of the "settings" table). */
public interface SettingsRepository {
    AppSettings current();

    void save(AppSettings settings);
}
