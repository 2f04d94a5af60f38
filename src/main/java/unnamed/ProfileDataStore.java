/*
 * Backs the MAG profile screen. Reads look the profile up again by id, and saving goes through
 * ProfileRepository.save, which inserts when the id is 0 and updates otherwise.
 */
package unnamed;

/** Reads the stored profile; writes go into the profile the MAG profile screen holds, which is then saved. */
public final class ProfileDataStore extends RepositoryDataStore {
    public final ProfileRepository profiles;
    public final Profile profile;

    public ProfileDataStore(ProfileRepository profiles, Profile profile) {
        this.profiles = profiles;
        this.profile = profile;
    }

    @Override
    protected Object load() {
        return profiles.findById(profile.getId());
    }

    @Override
    protected Object edited() {
        return profile;
    }

    @Override
    protected void save(Object target) {
        profiles.save((Profile) target);
    }

    @Override
    protected String fieldName(String key) {
        // Maps preference keys whose names differ from Profile fields, for example stb_model to
        // model. Every other key uses the superclass mapping.
        switch (key) {
            case "stb_model": return "model";
            case "firmware": return "firmwareId";
            case "use_mac_based_device_id": return "macBasedDeviceId";
            case "device_custom_dev_id2": return "customDevId2";
            default: return super.fieldName(key);
        }
    }
}
