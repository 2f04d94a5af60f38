package unnamed;

import android.view.View;

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu;

/**
 * Runs a quick menu button's focus action (if it has one) with the new focus state.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final ActivityQuickMenu activity;
    public final View button;
    public final MenuAction action;

    public FocusChangeListener(ActivityQuickMenu activity, View button, MenuAction action) {
        this.activity = activity;
        this.button = button;
        this.action = action;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (action != null) {
            action.invoke(hasFocus);
        }
    }
}
