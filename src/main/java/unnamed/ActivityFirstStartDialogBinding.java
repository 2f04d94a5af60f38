package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.telvovia.stbemu.R;

/** Binding of the first-start dialog: create a profile, restore saved settings, or close. */
public class ActivityFirstStartDialogBinding extends LayoutBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.wizard_button, 1);
        viewsWithIds.put(R.id.restore_button, 2);
        viewsWithIds.put(R.id.close_button, 3);
    }

    public final Button closeButton;
    public final Button wizardButton;
    public final Button restoreButton;

    public ActivityFirstStartDialogBinding(Object component, View root, Button closeButton, Button wizardButton,
                                           Button restoreButton) {
        super(component, root, 0);
        this.closeButton = closeButton;
        this.wizardButton = wizardButton;
        this.restoreButton = restoreButton;
    }
}
