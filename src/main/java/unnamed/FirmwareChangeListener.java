package unnamed;

import androidx.preference.Preference;

import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment;

/** Firmware list of the MAG profile screen: a new firmware refills the user-agent and resolution lists. */
public final class FirmwareChangeListener implements Preference.OnPreferenceChangeListener {
    public final int kind;
    public final MagPreferencesFragment fragment;
    public final FirmwareModel model;

    public FirmwareChangeListener(int kind, MagPreferencesFragment fragment, FirmwareModel model) {
        this.kind = kind;
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String firmwareId = (String) newValue;
        fragment.mProfile.setFirmwareId(firmwareId);
        fragment.updateUserAgentList(model, firmwareId);
        fragment.updateDisplayResolutionList(firmwareId);
        return true;
    }
}
