/*
 * Focus-change callback bound to one quick menu page and its activity. Only gaining focus acts, by
 * calling the page's show with the activity; losing focus does nothing here.
 */
package unnamed;

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu;

/** Focusing a page button shows its page. */
public final class SectionFocusAction implements MenuAction {
    public final ActivityQuickMenu activity;
    public final MenuSection section;

    public SectionFocusAction(int kind, ActivityQuickMenu activity, MenuSection section) {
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
