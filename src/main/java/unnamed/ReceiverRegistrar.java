package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.Objects;

public final class ReceiverRegistrar {
    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter);
    }

    /** Registers an action with the activity: it runs on the activity's UI thread. */
    public static void register(android.app.Activity activity, Runnable action) {
        activity.runOnUiThread(action);
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
