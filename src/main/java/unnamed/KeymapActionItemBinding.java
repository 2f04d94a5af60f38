package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvovia.stbemu.R;

/** Binding of one row of the key-map action list: an icon and the action's name. */
public class KeymapActionItemBinding extends LayoutBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.image, 1);
        viewsWithIds.put(R.id.text, 2);
    }

    public final ImageView image;
    public final TextView text;

    public KeymapActionItemBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        this.image = root.findViewById(R.id.image);
        this.text = root.findViewById(R.id.text);
    }
}
