package unnamed;

import android.view.View;

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu;

import java.util.List;

/**
 * A page of the quick menu (settings, numpad, extra, MAG keys): its layout and the child views
 * that go away with it (the extra page's dynamic list).
 */
public final class MenuSection {
    public static final int DEFAULT_FLAGS = 0;

    public final View layout;
    public final List<View> children;

    public MenuSection(View layout, List children) {
        this.layout = layout;
        this.children = children;
    }

    /** Shows this page and hides the others; the page's children stay hidden until asked for. */
    public void show(ActivityQuickMenu activity) {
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
