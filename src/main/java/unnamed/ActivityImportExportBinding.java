/*
 * Holds the close, restore and save buttons that SaveRestoreSettingsActivity listens on, plus
 * boundView, found as the root's first child.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/** Binding of the save/restore settings screen: save, restore, or close. */
public class ActivityImportExportBinding extends LayoutBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final Button closeButton;
    public final Button restoreButton;
    public final Button saveButton;
    /** The panel holding the three buttons. */
    public final View boundView;

    public ActivityImportExportBinding(Object component, View root, Button closeButton, Button restoreButton,
                                       Button saveButton) {
        super(component, root, 0);
        this.closeButton = closeButton;
        this.restoreButton = restoreButton;
        this.saveButton = saveButton;
        // The root must be a ViewGroup or the cast throws, and getChildAt returns null if the root
        // has no children.
        this.boundView = ((ViewGroup) root).getChildAt(0);
    }
}
