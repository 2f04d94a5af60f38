package unnamed;

import com.telvovia.stbemu.core.db.room.AppDatabase;

/** The name MainActivity and the web view setup read the settings repository under. */
public class SettingsStore extends SettingsRepositoryImpl {
    public SettingsStore(AppDatabase database) {
        super(database);
    }
}
