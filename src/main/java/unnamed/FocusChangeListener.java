/*
 * Forwards each focus change of a quick-menu button to its MenuAction, passing whether focus was
 * gained; with a null action, changes are ignored.
 */
package unnamed;

import android.view.View;

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu;

/** Runs a quick menu button's focus action, if any. */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final MenuAction action;

    public FocusChangeListener(ActivityQuickMenu activity, View button, MenuAction action) {
        this.action = action;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (action != null) {
            action.invoke(hasFocus);
        }
    }
}
