package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.telvovia.stbemu.keymap.KeyMapListView;

/** Binding of the key-map screen: the enable switch, the add button and the list of mapped keys. */
public class ActivityKeymapBinding extends LayoutBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final Button addButton;
    public final KeyMapListView keyMapList;
    public final CheckBox checkBox;

    public ActivityKeymapBinding(Object component, View root, Button addButton, KeyMapListView keyMapList,
                                 CheckBox checkBox) {
        super(component, root, 0);
        this.addButton = addButton;
        this.keyMapList = keyMapList;
        this.checkBox = checkBox;
    }
}
