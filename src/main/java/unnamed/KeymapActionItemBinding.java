/*
 * Binds one row of the key-map action list, whose only view is its text.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.telvovia.stbemu.R;

/** Binding of one row of the key-map action list. */
public class KeymapActionItemBinding extends LayoutBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Maps the text view's id to slot 2, so LayoutBinding.mapBindings would put that view at
        // index 2 of its array.
        viewsWithIds.put(R.id.text, 2);
    }

    public final TextView text;

    public KeymapActionItemBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        this.text = root.findViewById(R.id.text);
    }
}
