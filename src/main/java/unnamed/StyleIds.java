package unnamed;

import com.telvovia.stbemu.R;

/** Style resources that the quick menu's views are built with. */
public final class StyleIds {
    private StyleIds() {
    }

    public static final int QuickMenu_DynamicList_Item = R.style.QuickMenu_DynamicList_Item;
}
