package unnamed;

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu;

/**
 * Focus action of the OK button (kind 2): with OK focused no page is shown.
 */
public final class OkAction implements MenuAction {
    public final ActivityQuickMenu activity;
    public final int kind;

    public OkAction(ActivityQuickMenu activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void invoke(boolean hasFocus) {
        if (hasFocus) {
            MenuSection.hideAll(activity);
        }
    }
}
