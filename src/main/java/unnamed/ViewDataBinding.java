package unnamed;

import android.view.View;

/** LayoutBinding under the name the quick-menu module's bindings use. */
public abstract class ViewDataBinding extends LayoutBinding {
    protected ViewDataBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
