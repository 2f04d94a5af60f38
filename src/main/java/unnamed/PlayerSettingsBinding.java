package unnamed;

import android.view.View;
import android.widget.Button;

/** Binding of player_settings_layout: one button opening the player's own settings. */
public abstract class PlayerSettingsBinding extends LayoutBinding {
    public Button button;

    protected PlayerSettingsBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
