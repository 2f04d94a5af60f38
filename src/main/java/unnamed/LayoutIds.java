/*
 * Gives three layout resource ids as constants under the names the quick-menu module reads. The
 * private constructor stops the class from being instantiated.
 */
package unnamed;

import com.telvovia.stbemu.R;

/** Layout ids read by the quick-menu module. */
public final class LayoutIds {
    public static final int activity_quick_menu = R.layout.activity_quick_menu;
    public static final int activity_web_host_not_found_dialog = R.layout.activity_web_host_not_found_dialog;
    public static final int view_quick_menu_dynamic_list = R.layout.view_quick_menu_dynamic_list;

    private LayoutIds() {
    }
}
