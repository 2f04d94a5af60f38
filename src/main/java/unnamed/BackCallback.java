package unnamed;

import android.window.OnBackInvokedCallback;

/**
 * A callback for the platform's back dispatcher: runs its action when back is invoked.
 */
public final class BackCallback implements OnBackInvokedCallback {
    public final Runnable onBack;

    public BackCallback(Runnable onBack) {
        this.onBack = onBack;
    }

    @Override
    public void onBackInvoked() {
        onBack.run();
    }
}
