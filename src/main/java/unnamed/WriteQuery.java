/*
 * Sets the mediaPlayer column of the profile row whose id matches to playerId, passing both as
 * bound arguments; when no row has that id, nothing changes. Returns Unit so it fits Function1.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.functions.Function1;

/** Stores a player id as the media player of a profile. */
public final class WriteQuery implements Function1<SupportSQLiteDatabase, Object> {
    public final String playerId;
    public final long profileId;
    public final int kind;

    public WriteQuery(String playerId, long profileId, int kind) {
        this.playerId = playerId;
        this.profileId = profileId;
        this.kind = kind;
    }

    @Override
    public Object invoke(SupportSQLiteDatabase db) {
        db.execSQL("UPDATE profiles SET mediaPlayer = ? WHERE id = ?", new Object[]{playerId, profileId});
        return kotlin.Unit.INSTANCE;
    }
}
