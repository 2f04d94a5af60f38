package unnamed;

import com.telvovia.stbemu.core.db.room.AppSettings;

/** The app-wide settings (row 1 of the "settings" table). */
public interface SettingsRepository {
    /** The settings in memory; changes to it are kept by {@link #save}. */
    AppSettings current();

    void save(AppSettings settings);
}
