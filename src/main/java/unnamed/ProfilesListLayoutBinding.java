/*
 * Concrete binding for the profiles list layout. It stores the add button and list view it is
 * given, and keeps a static table that maps those two view ids to 1 and 2.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.telvovia.stbemu.R;

public class ProfilesListLayoutBinding extends ProfilesBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.add_button, 1);
        viewsWithIds.put(R.id.list, 2);
    }

    public ProfilesListLayoutBinding(Object component, View root, Button addButton, ListView list) {
        super(component, root, 0);
        this.addButton = addButton;
        this.list = list;
    }
}
