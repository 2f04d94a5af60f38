/*
 * When the firmware preference changes, asks the MagPreferencesFragment to rebuild its user-agent
 * list for the held model and its display-resolution list, both from the new String value, and
 * returns true so the new value is accepted.
 */
package unnamed;

import androidx.preference.Preference;

import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment;

/** A new firmware refills the user-agent and resolution lists. */
public final class FirmwareChangeListener implements Preference.OnPreferenceChangeListener {
    public final MagPreferencesFragment fragment;
    public final FirmwareModel model;

    public FirmwareChangeListener(int kind, MagPreferencesFragment fragment, FirmwareModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        fragment.updateUserAgentList(model, (String) newValue);
        fragment.updateDisplayResolutionList((String) newValue);
        return true;
    }
}
