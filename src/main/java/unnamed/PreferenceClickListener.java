/*
 * Serves two MAG settings. A click empties the device id seed preference and calls updateDeviceId
 * with that empty seed; a model change looks up the chosen model and refills the firmware list
 * from it.
 */
package unnamed;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment;

/** Click (reset button): clears the device-id seed. Change (STB model): refills the firmware lists. */
public final class PreferenceClickListener implements Preference.OnPreferenceClickListener,
        Preference.OnPreferenceChangeListener {
    public final MagPreferencesFragment fragment;

    public PreferenceClickListener(MagPreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ((EditTextPreference) fragment.findPreference("device_id_seed")).setText("");
        fragment.updateDeviceId("");
        return true;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue is the selected model id string. Returning true lets the preference store it.
        fragment.updateFirmwareList(FirmwareModelCompanion.fromId((String) newValue));
        return true;
    }
}
