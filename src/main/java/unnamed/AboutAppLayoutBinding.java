/*
 * Binds the about screen by passing the root view up to FragmentAboutBinding and filling the two
 * text views that class declares.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class AboutAppLayoutBinding extends FragmentAboutBinding {
    /**
     * Nothing here adds entries, so the map stays empty.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public AboutAppLayoutBinding(Object component, View root, TextView copyrightText, TextView versionText) {
        super(component, root, 0);
        this.copyrightText = copyrightText;
        this.versionText = versionText;
    }
}
