package unnamed;

import android.view.View;

/** LayoutBinding under the name the wizard steps read their root through. */
public abstract class BaseBinding extends LayoutBinding {
    protected BaseBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
