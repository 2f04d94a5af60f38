package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

/** Binding of the touch-control overlay: one button over the screen. */
public class TouchControlFragmentBinding extends LayoutBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final ImageButton touchButton;

    public TouchControlFragmentBinding(Object component, View root, ImageButton touchButton) {
        super(component, root, 0);
        this.touchButton = touchButton;
    }
}
