package unnamed;

/** A settings screen's preference XML (0: none) and what it does after a value under a key was stored. */
public interface PreferenceScreenSettings {
    int getPreferenceScreenResId();

    void handlePreferenceChange(String key);
}
