package unnamed;

import android.view.View;

/** Binding of the default splash screen. */
public class FragmentSplashScreenDefaultBinding extends LayoutBinding {
    public FragmentSplashScreenDefaultBinding(View root) {
        super(null, root, 0);
    }
}
