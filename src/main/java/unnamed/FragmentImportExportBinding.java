package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.telvovia.stbemu.R;

/** Binding of the import/export page: export settings, import settings. */
public class FragmentImportExportBinding extends LayoutBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.export_button, 1);
        viewsWithIds.put(R.id.import_button, 2);
    }

    public final Button exportButton;
    public final Button importButton;

    public FragmentImportExportBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        this.exportButton = root.findViewById(R.id.export_button);
        this.importButton = root.findViewById(R.id.import_button);
    }
}
