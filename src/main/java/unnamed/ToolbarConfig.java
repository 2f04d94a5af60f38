/*
 * Navigation directions carrying only an action id; each getArguments call returns a new empty
 * Bundle, so the destination receives no arguments.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavDirections;

/** The wizard graph action a step's Next follows. */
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
