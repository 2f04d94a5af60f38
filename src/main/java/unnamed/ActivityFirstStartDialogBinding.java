/*
 * Holds the skip, create-profile and restore-settings buttons as final fields that
 * FirstStartDialogActivity attaches listeners to. It registers no observable fields and puts
 * nothing in its id table.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

/** Binding of the first-start dialog: create a profile, open the settings, or close. */
public class ActivityFirstStartDialogBinding extends LayoutBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final Button btnSkip;
    public final Button btnCreateProfile;
    public final Button btnRestoreSettings;

    public ActivityFirstStartDialogBinding(Object component, View root, Button btnSkip, Button btnCreateProfile,
                                           Button btnRestoreSettings) {
        super(component, root, 0);
        this.btnSkip = btnSkip;
        this.btnCreateProfile = btnCreateProfile;
        this.btnRestoreSettings = btnRestoreSettings;
    }
}
