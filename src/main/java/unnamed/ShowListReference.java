/*
 * Turns one of ActivityQuickMenu's list-showing methods into a MenuAction: the receiver and kind
 * are fixed at construction, and each invoke forwards its focus flag to the method the kind picks.
 */
package unnamed;

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu;

/** Reference to one of ActivityQuickMenu's show...List(boolean) methods, by kind 0-4. */
public final class ShowListReference implements MenuAction {
    public final ActivityQuickMenu receiver;
    public final int kind;

    public ShowListReference(int arity, ActivityQuickMenu receiver, Class owner, String name, String signature, int flags, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void invoke(boolean hasFocus) {
        switch (kind) {
            case 0:
                receiver.showProfileList(hasFocus);
                break;
            case 1:
                receiver.showPlayerList(hasFocus);
                break;
            case 2:
                receiver.showAudioList(hasFocus);
                break;
            case 3:
                receiver.showCcList(hasFocus);
                break;
            // Kind 4 and any value outside 0-3, such as -1 or 7, land here and show the
            // aspect-ratio list.
            default:
                receiver.showAspectRatioList(hasFocus);
                break;
        }
    }
}
