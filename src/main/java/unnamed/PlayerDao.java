package unnamed;

import androidx.room.RoomDatabase;

/** Writes a profile's player to the database. */
public final class PlayerDao {
    public final RoomDatabase database;

    public PlayerDao(RoomDatabase database) {
        this.database = database;
    }
}
