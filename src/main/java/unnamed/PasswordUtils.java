package unnamed;

/** Guards menu entries with the settings password. */
public class PasswordUtils {
    public final SettingsRepository settingsRepository;

    public PasswordUtils(SettingsRepository settingsRepository) {
        this.settingsRepository = settingsRepository;
    }
}
