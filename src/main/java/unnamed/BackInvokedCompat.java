/*
 * Static wrappers around Android back-navigation and intent calls. asCallback only casts,
 * getClientCallbackMessenger uses the typed getParcelableExtra overload, and
 * registerOverlayCallback registers a BackCallback at overlay priority.
 */
package unnamed;

import android.content.Intent;
import android.os.Messenger;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackInvokedCompat {
    public static OnBackInvokedCallback asCallback(Object o) {
        // Throws ClassCastException if the argument is not an OnBackInvokedCallback.
        return (OnBackInvokedCallback) o;
    }

    public static Object getClientCallbackMessenger(Intent intent) {
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static void registerOverlayCallback(OnBackInvokedDispatcher dispatcher, BackCallback callback) {
        // Overlay priority puts this callback ahead of default-priority ones.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }
}
