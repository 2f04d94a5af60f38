package unnamed;

import android.widget.LinearLayout;

/** Binding of view_quick_menu_dynamic_list: the column the quick menu fills with list buttons. */
public final class QuickMenuDynamicListBinding {
    public final LinearLayout root;

    public QuickMenuDynamicListBinding(LinearLayout root) {
        this.root = root;
    }
}
