/*
 * Clears every quick menu page through MenuSection.hideAll when OK gains focus.
 */
package unnamed;

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu;

/** With OK focused no page is shown. */
public final class OkAction implements MenuAction {
    public final ActivityQuickMenu activity;

    public OkAction(ActivityQuickMenu activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void invoke(boolean hasFocus) {
        // Losing focus changes nothing; only gaining focus hides the pages.
        if (hasFocus) {
            MenuSection.hideAll(activity);
        }
    }
}
