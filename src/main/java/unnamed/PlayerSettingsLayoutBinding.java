/*
 * Concrete binding for the player settings layout. It passes zero local fields upward and stores
 * the given button in the inherited field; viewsWithIds is created empty.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

public class PlayerSettingsLayoutBinding extends PlayerSettingsBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public PlayerSettingsLayoutBinding(Object component, View root, Button button) {
        super(component, root, 0);
        this.button = button;
    }
}
