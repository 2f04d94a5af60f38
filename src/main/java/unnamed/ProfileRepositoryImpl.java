/*
 * Adds a lookup of one stored profile by its uuid, through the dao the base class holds.
 */
package unnamed;

import com.telvovia.stbemu.core.db.room.AppDatabase;

public class ProfileRepositoryImpl extends ProfileRepository {
    public ProfileRepositoryImpl(AppDatabase database) {
        super(database);
    }

    public Profile findByUuid(String uuid) {
        return dao.byUuid(uuid);
    }
}
