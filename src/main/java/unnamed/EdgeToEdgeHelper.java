/*
 * Wraps one WindowInsetsControllerCompat built for the given window and view; hideSystemBars sets
 * the swipe behavior first and then hides every system bar type.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/** Hides the window's system bars (a swipe shows them for a moment). */
public final class EdgeToEdgeHelper {
    public final WindowInsetsControllerCompat controller;

    public EdgeToEdgeHelper(Window window, View view) {
        this.controller = new WindowInsetsControllerCompat(window, view);
    }

    public void hideSystemBars() {
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }
}
