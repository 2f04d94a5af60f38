package unnamed;

import android.view.View;

/** An overlay screen that takes the focus when shown. */
public interface FocusableScreen {
    void requestFocus();

    View getRootView();
}
