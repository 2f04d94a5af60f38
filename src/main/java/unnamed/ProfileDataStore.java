package unnamed;

/** The values of one profile for the MAG profile screen, saved on each write. */
public final class ProfileDataStore extends RepositoryDataStore {
    public final ProfileRepository profiles;
    public final long profileId;

    public ProfileDataStore(ProfileRepository profiles, long profileId) {
        this.profiles = profiles;
        this.profileId = profileId;
    }

    @Override
    protected Object load() {
        return profiles.findById(profileId);
    }

    @Override
    protected void save(Object target) {
        profiles.save((Profile) target);
    }

    @Override
    protected String fieldName(String key) {
        switch (key) {
            case "stb_model": return "model";
            case "firmware": return "firmwareId";
            case "use_mac_based_device_id": return "macBasedDeviceId";
            case "device_custom_dev_id2": return "customDevId2";
            default: return super.fieldName(key);
        }
    }
}
