/*
 * Binding of the add-key dialog. The constructor takes views the caller has already found and
 * keeps the action spinner, the save, clear and cancel buttons and the key name view as final
 * fields. It passes the component and root to LayoutBinding with zero local fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

/** Binding of the add-key dialog. */
public class FragmentKeymapAddKeyBinding extends LayoutBinding {
    /**
     * Empty, so this layout registers no views with ids.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final Spinner actionSpinner;
    public final Button saveButton;
    public final TextView keyName;
    public final Button clearButton;
    public final Button cancelButton;

    public FragmentKeymapAddKeyBinding(Object component, View root, Spinner actionSpinner, Button saveButton,
                                       Button extraButton, CheckBox longPress, TextView keyPrompt, TextView keyTitle,
                                       TextView keyName, Button clearButton, Button cancelButton) {
        super(component, root, 0);
        this.actionSpinner = actionSpinner;
        this.saveButton = saveButton;
        this.keyName = keyName;
        this.clearButton = clearButton;
        this.cancelButton = cancelButton;
    }
}
