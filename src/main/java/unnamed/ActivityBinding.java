package unnamed;

import android.view.View;

/** Binding of the profile wizard's activity layout, whose only child hosts the wizard's navigation. */
public abstract class ActivityBinding extends LayoutBinding {
    protected ActivityBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
