package unnamed;

/**
 * What each settings screen tells its base: the preference XML it shows and what to do when one of
 * its values changed.
 */
public interface PreferenceScreenSettings {
    /** The preference XML of this screen, or 0 when the screen builds its own view. */
    int getPreferenceScreenResId();

    /** Called after the value under {@code key} was stored. */
    void handlePreferenceChange(String key);
}
