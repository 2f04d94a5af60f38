package unnamed;

import androidx.room.RoomDatabase;

/** Reads the session (the active profile) from the database. */
public final class SessionDao {
    public final RoomDatabase database;

    public SessionDao(RoomDatabase database) {
        this.database = database;
    }
}
