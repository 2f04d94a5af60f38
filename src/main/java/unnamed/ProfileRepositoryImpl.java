package unnamed;

import com.telvovia.stbemu.core.db.room.AppDatabase;

/** The app's profile repository; adds the lookup by a profile's UUID. */
public class ProfileRepositoryImpl extends ProfileRepository {
    public ProfileRepositoryImpl(AppDatabase database) {
        super(database);
    }

    /** The profile with this UUID, or null. */
    public Profile findByUuid(String uuid) {
        return dao.byUuid(uuid);
    }
}
