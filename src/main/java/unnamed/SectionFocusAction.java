package unnamed;

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu;

/**
 * Focus action of a page button (kind 0): focusing it shows its page.
 */
public final class SectionFocusAction implements MenuAction {
    public final int kind;
    public final ActivityQuickMenu activity;
    public final MenuSection section;

    public SectionFocusAction(int kind, ActivityQuickMenu activity, MenuSection section) {
        this.kind = kind;
        this.activity = activity;
        this.section = section;
    }

    @Override
    public void invoke(boolean hasFocus) {
        if (hasFocus) {
            section.show(activity);
        }
    }
}
