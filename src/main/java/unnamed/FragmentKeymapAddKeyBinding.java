package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvovia.stbemu.R;

/** Binding of the add-key dialog: the pressed key, the action it maps to, and its buttons. */
public class FragmentKeymapAddKeyBinding extends LayoutBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.key_title, 1);
        viewsWithIds.put(R.id.key_prompt, 2);
        viewsWithIds.put(R.id.key_name, 3);
        viewsWithIds.put(R.id.action_spinner, 4);
        viewsWithIds.put(R.id.long_press, 5);
        viewsWithIds.put(R.id.cancel_button, 6);
        viewsWithIds.put(R.id.clear_button, 7);
        viewsWithIds.put(R.id.save_button, 8);
        viewsWithIds.put(R.id.extra_button, 9);
    }

    public final Spinner actionSpinner;
    public final Button saveButton;
    public final Button extraButton;
    public final CheckBox longPress;
    public final TextView keyPrompt;
    public final TextView keyTitle;
    public final TextView keyName;
    public final Button clearButton;
    public final Button cancelButton;

    public FragmentKeymapAddKeyBinding(Object component, View root, Spinner actionSpinner, Button saveButton,
                                       Button extraButton, CheckBox longPress, TextView keyPrompt, TextView keyTitle,
                                       TextView keyName, Button clearButton, Button cancelButton) {
        super(component, root, 0);
        this.actionSpinner = actionSpinner;
        this.saveButton = saveButton;
        this.extraButton = extraButton;
        this.longPress = longPress;
        this.keyPrompt = keyPrompt;
        this.keyTitle = keyTitle;
        this.keyName = keyName;
        this.clearButton = clearButton;
        this.cancelButton = cancelButton;
    }
}
