/*
 * Each time the window insets change, the helper hides the system bars, and then the view applies
 * the insets in the usual way.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Keeps the system bars hidden when the insets change. */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final EdgeToEdgeHelper helper;

    public InsetsListener(EdgeToEdgeHelper helper) {
        this.helper = helper;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        helper.hideSystemBars();
        return v.onApplyWindowInsets(insets);
    }
}
