package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

/** Binding of profiles_list_layout: the add button above the list of profiles. */
public abstract class ProfilesBinding extends LayoutBinding {
    public Button addButton;
    public ListView list;

    protected ProfilesBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
