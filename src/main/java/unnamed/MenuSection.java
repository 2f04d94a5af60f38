/*
 * Switches quick menu pages. hideAll sets the settings, numpad, extra and extra keys layouts and
 * the dynamic list to GONE, and show calls it before making its own layout VISIBLE, so that layout
 * ends up the only one of them on screen.
 */
package unnamed;

import android.view.View;

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu;

import java.util.List;

/** A page of the quick menu; showing one hides the others and the dynamic list. */
public final class MenuSection {
    public static final int DEFAULT_FLAGS = 0;

    public final View layout;

    public MenuSection(View layout, List children) {
        this.layout = layout;
    }

    public void show(ActivityQuickMenu activity) {
        // Hiding first still works when layout is one of the five views hidden here.
        hideAll(activity);
        layout.setVisibility(View.VISIBLE);
    }

    public static void hideAll(ActivityQuickMenu activity) {
        ActivityQuickMenuBinding binding = activity.binding;
        binding.layoutMenuSettings.setVisibility(View.GONE);
        binding.layoutNumpad.setVisibility(View.GONE);
        binding.layoutMenuExtra.setVisibility(View.GONE);
        binding.layoutExtraMagKeys.setVisibility(View.GONE);
        binding.dynamicList.setVisibility(View.GONE);
    }
}
