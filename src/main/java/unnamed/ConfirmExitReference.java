/*
 * A quick menu click listener that calls confirmExit on the stored menu; of the constructor's
 * arguments only the receiver is kept.
 */
package unnamed;

import android.view.View;

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu;

/** Reference to ActivityQuickMenu.confirmExit(). */
public final class ConfirmExitReference implements ClickAction {
    public final ActivityQuickMenu receiver;

    public ConfirmExitReference(int arity, ActivityQuickMenu receiver, Class owner, String name, String signature, int flags, int kind) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View v) {
        receiver.confirmExit();
    }
}
