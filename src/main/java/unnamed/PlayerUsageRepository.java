package unnamed;

import androidx.room.RoomDatabase;

/** Where the chosen player is stored: with the active profile. */
public final class PlayerUsageRepository {
    public final SessionDao sessionDao;
    public final PlayerDao playerDao;

    public PlayerUsageRepository(RoomDatabase database) {
        sessionDao = new SessionDao(database);
        playerDao = new PlayerDao(database);
    }
}
