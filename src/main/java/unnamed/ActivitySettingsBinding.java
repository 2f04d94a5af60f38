package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import com.telvovia.stbemu.R;

/** Binding of the settings activity, whose one child holds the settings fragments. */
public class ActivitySettingsBinding extends LayoutBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.settings_container, 1);
    }

    public ActivitySettingsBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
