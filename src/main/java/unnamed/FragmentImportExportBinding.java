/*
 * A binding that passes its component, root and local field count to LayoutBinding and declares an
 * empty views-with-ids map.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

/** Binding of fragment_import_export: export and import buttons (slots 1, 2). */
public class FragmentImportExportBinding extends LayoutBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public FragmentImportExportBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
