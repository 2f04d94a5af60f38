/*
 * Exposes the quick menu's dynamic-list item style id as a constant.
 */
package unnamed;

import com.telvovia.stbemu.R;

public final class StyleIds {
    public static final int QuickMenu_DynamicList_Item = R.style.QuickMenu_DynamicList_Item;
}
