package unnamed;

import android.os.Bundle;

import androidx.navigation.NavDirections;

/**
 * The navigation action that a wizard step's Next button follows: an action id of the wizard's
 * navigation graph, with no arguments (the steps share their profile through the view model).
 */
public final class ToolbarConfig implements NavDirections {
    private final int actionId;

    public ToolbarConfig(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public Bundle getArguments() {
        return new Bundle();
    }
}
