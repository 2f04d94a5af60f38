package unnamed;

import android.view.View;
import android.widget.TextView;

/** Binding of about_app_layout: the version line and the copyright line. */
public abstract class FragmentAboutBinding extends LayoutBinding {
    public TextView copyrightText;
    public TextView versionText;

    protected FragmentAboutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
