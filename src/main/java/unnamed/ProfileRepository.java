package unnamed;

import com.telvovia.stbemu.core.db.room.AppDatabase;
import com.telvovia.stbemu.core.db.room.ProfileDao;

import java.util.List;

/** The profiles of the "profiles" table. */
public abstract class ProfileRepository {
    public final AppDatabase database;
    public final ProfileDao dao;

    protected ProfileRepository(AppDatabase database) {
        this.database = database;
        this.dao = database.profileDao();
    }

    public List<Profile> getAll() {
        return dao.all();
    }

    public Profile findById(long id) {
        return dao.byId(id);
    }

    /** The profile the settings name as active, or null. */
    public Profile activeProfile() {
        return dao.active();
    }

    public long insert(Profile profile) {
        profile.id = dao.insert(profile);
        return profile.id;
    }

    /** Deletes every profile and stores these with their ids, in one transaction. */
    public void replaceAll(List<Profile> profiles) {
        database.runInTransaction(() -> {
            dao.deleteAll();
            dao.insertAll(profiles);
        });
    }

    /** Inserts a new profile (id 0) or updates a stored one; returns its id. */
    public long save(Profile profile) {
        if (profile.id == 0) {
            return insert(profile);
        }
        dao.update(profile);
        return profile.id;
    }
}
