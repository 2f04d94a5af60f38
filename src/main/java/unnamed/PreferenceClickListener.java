package unnamed;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment;

/**
 * Two jobs on the MAG profile screen: a click (the reset button) clears the device-id seed and
 * shows the id generated without it; a change (the STB model list) refills the firmware lists for
 * the chosen model.
 */
public final class PreferenceClickListener implements Preference.OnPreferenceClickListener,
        Preference.OnPreferenceChangeListener {
    public final MagPreferencesFragment fragment;

    public PreferenceClickListener(MagPreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        EditTextPreference seed = fragment.findPreference("device_id_seed");
        if (seed != null) {
            seed.setText("");
        }
        fragment.updateDeviceId("");
        return true;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String modelId = (String) newValue;
        fragment.mProfile.setModel(modelId);
        fragment.updateFirmwareList(FirmwareModelCompanion.fromId(modelId));
        return true;
    }
}
