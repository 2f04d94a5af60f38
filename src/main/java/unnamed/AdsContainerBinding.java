package unnamed;

import android.view.View;

/** Binding of ads_container, the panel across the top of the main screen. */
public class AdsContainerBinding extends LayoutBinding {
    public final View panelView;

    public AdsContainerBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        this.panelView = root;
    }
}
