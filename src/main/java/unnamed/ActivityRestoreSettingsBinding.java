package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Binding of the restore screen: a heading over the list of backup files. */
public class ActivityRestoreSettingsBinding extends LayoutBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final RecyclerView backupsList;

    public ActivityRestoreSettingsBinding(Object component, View root, RecyclerView backupsList) {
        super(component, root, 0);
        this.backupsList = backupsList;
    }
}
