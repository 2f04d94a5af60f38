package unnamed;

import android.content.Context;

/** A registered player: its class and the string resource of its name. */
public final class PlayerEntry {
    public final Context context;
    public final Class playerClass;
    public final int nameResId;

    public PlayerEntry(Context context, Class playerClass, int nameResId) {
        this.context = context;
        this.playerClass = playerClass;
        this.nameResId = nameResId;
    }
}
