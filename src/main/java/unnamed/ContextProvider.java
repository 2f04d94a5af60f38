package unnamed;

import android.content.Context;

/** Gives the Android context something runs in. */
public interface ContextProvider {
    Context getContext();
}
