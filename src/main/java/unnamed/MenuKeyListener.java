/*
 * Moves focus from a quick menu list button into the dynamic list's rows when the right key is
 * pressed, and marks the button activated before focus leaves it.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu;
import com.telvovia.stb.emu.core.ui.impl.QuickMenuButton;

/** Right from a list button moves into its list; the button stays active so the list stays. */
public final class MenuKeyListener implements View.OnKeyListener {
    public final ActivityQuickMenu activity;
    public final QuickMenuButton button;

    public MenuKeyListener(ActivityQuickMenu activity, QuickMenuButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only a right-key press is consumed. Returning false lets key-up events and every other
        // key reach the normal focus handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
            return false;
        }
        LinearLayout rows = activity.binding.dynamicList.binding.root;
        // An empty list leaves focus on the button.
        if (rows.getChildCount() == 0) {
            return false;
        }
        // Focus goes to row 0 when no row is selected. With three rows and row 1 selected, focus
        // goes to row 1.
        View target = rows.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).isSelected()) {
                target = rows.getChildAt(i);
                break;
            }
        }
        button.setActivated(true);
        target.requestFocus();
        return true;
    }
}
