/*
 * Binding whose static table maps the nav_host_fragment view id to index 1; the constructor passes
 * its local field count straight up.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import com.telvovia.stbemu.R;

public class ActivityCreateProfileWizardBinding extends ActivityBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.nav_host_fragment, 1);
    }

    public ActivityCreateProfileWizardBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
