/*
 * A click listener whose stored kind picks one of two actions; each action casts the stored target
 * to the type it needs.
 */
package unnamed;

import android.view.View;

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu;

/** Kind 0 sends the RemoteButton to the current web view; kind 1 shows the MenuSection and moves into it. */
public final class RemoteKeyListener implements ClickAction {
    public final int kind;
    public final ActivityQuickMenu activity;
    /**
     * Must be a RemoteButton for kind 0 and a MenuSection for any other kind, or a click throws
     * ClassCastException.
     */
    public final Object target;

    public RemoteKeyListener(int kind, ActivityQuickMenu activity, Object target) {
        this.kind = kind;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Every kind other than 0 takes the section branch, not just 1.
        if (kind == 0) {
            WebViewController controller = activity.playerController.acquire();
            // With no controller or no input handler, the click does nothing.
            if (controller != null) {
                InputHandler inputHandler = controller.getInputHandler();
                if (inputHandler != null) {
                    inputHandler.handle((RemoteButton) target);
                }
            }
        } else {
            MenuSection section = (MenuSection) target;
            section.show(activity);
            // Focus moves into the section's layout once it is shown.
            section.layout.requestFocus();
        }
    }
}
