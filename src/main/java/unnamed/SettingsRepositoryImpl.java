package unnamed;

import com.telvovia.stbemu.core.db.room.AppDatabase;
import com.telvovia.stbemu.core.db.room.AppSettings;

import org.json.JSONObject;

/** The app settings loaded from the database ({@code settings} and {@code data} are one object). */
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

    public JSONObject toJson() {
        return RowJson.toJson(settings);
    }

    /** Takes back what toJson wrote and stores it. */
    public void restoreJson(JSONObject json) {
        writer.save(RowJson.fill(settings, json));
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
