package unnamed;

import androidx.preference.PreferenceDataStore;

/**
 * Reads and writes one profile's values for the MAG profile screen. Each preference key names a
 * column of the profile; every write saves the profile and is reported to the screen.
 */
public final class ProfileDataStore extends PreferenceDataStore {
    public final ProfileRepository repository;
    public final long profileId;
    public PreferenceScreenSettings changeListener;

    public ProfileDataStore(ProfileRepository repository, long profileId) {
        this.repository = repository;
        this.profileId = profileId;
    }

    /** A key that is not a text value throws ClassCastException, as the screen expects. */
    @Override
    public String getString(String key, String defValue) {
        Profile p = repository.findById(profileId);
        String value;
        switch (key) {
            case "profile_name": value = p.name; break;
            case "portal_url": value = p.portalUrl; break;
            case "stb_model": value = p.model; break;
            case "firmware": value = p.firmwareId; break;
            case "user_agent": value = p.userAgent; break;
            case "display_resolution": value = p.displayResolution; break;
            case "mac_address": value = p.macAddress; break;
            case "device_id_seed": value = p.deviceIdSeed; break;
            case "device_id": value = p.deviceId; break;
            case "device_id2": value = p.deviceId2; break;
            case "device_signature": value = p.deviceSignature; break;
            case "media_player": value = p.mediaPlayer; break;
            default: throw new ClassCastException(key + " is not a text value");
        }
        return value != null ? value : defValue;
    }

    @Override
    public void putString(String key, String value) {
        Profile p = repository.findById(profileId);
        String text = value != null ? value : "";
        switch (key) {
            case "profile_name": p.name = text; break;
            case "portal_url": p.portalUrl = text; break;
            case "stb_model": p.model = text; break;
            case "firmware": p.firmwareId = text; break;
            case "user_agent": p.userAgent = text; break;
            case "display_resolution": p.displayResolution = text; break;
            case "mac_address": p.macAddress = text; break;
            case "device_id_seed": p.deviceIdSeed = text; break;
            case "device_id": p.deviceId = text; break;
            case "device_id2": p.deviceId2 = text; break;
            case "device_signature": p.deviceSignature = text; break;
            case "media_player": p.mediaPlayer = text; break;
            default: throw new ClassCastException(key + " is not a text value");
        }
        repository.save(p);
        changed(key);
    }

    /** A key that is not a switch throws ClassCastException, as the screen expects. */
    @Override
    public boolean getBoolean(String key, boolean defValue) {
        Profile p = repository.findById(profileId);
        switch (key) {
            case "use_mac_based_device_id": return p.macBasedDeviceId;
            case "send_device_id": return p.sendDeviceId;
            case "device_custom_dev_id2": return p.customDevId2;
            default: throw new ClassCastException(key + " is not a switch");
        }
    }

    @Override
    public void putBoolean(String key, boolean value) {
        Profile p = repository.findById(profileId);
        switch (key) {
            case "use_mac_based_device_id": p.macBasedDeviceId = value; break;
            case "send_device_id": p.sendDeviceId = value; break;
            case "device_custom_dev_id2": p.customDevId2 = value; break;
            default: throw new ClassCastException(key + " is not a switch");
        }
        repository.save(p);
        changed(key);
    }

    private void changed(String key) {
        if (changeListener != null) {
            changeListener.handlePreferenceChange(key);
        }
    }
}
