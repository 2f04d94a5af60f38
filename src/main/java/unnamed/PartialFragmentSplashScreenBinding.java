package unnamed;

import android.view.View;

/** Binding of the splash panel shown on the main screen while it starts. */
public class PartialFragmentSplashScreenBinding extends LayoutBinding {
    public PartialFragmentSplashScreenBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
