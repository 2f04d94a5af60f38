package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telvovia.stbemu.R;

/** Binding of one mapped key in the key-map list: the key, its action, and a remove button. */
public class ItemKeyMapBinding extends LayoutBinding {
    public final TextView keyName;
    public final TextView actionName;
    public final Button removeButton;

    public ItemKeyMapBinding(View root) {
        super(null, root, 0);
        this.keyName = root.findViewById(R.id.key_name);
        this.actionName = root.findViewById(R.id.action_name);
        this.removeButton = root.findViewById(R.id.remove_button);
    }
}
