/*
 * Holds one public field per on-screen remote button: the arrows and the back, volume and menu
 * keys are ImageButtons, and the rest are text Buttons. Nothing here assigns the fields, so they
 * stay null until a subclass sets them. The constructor passes component, root and count straight
 * to LayoutBinding.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

/** Binding of fragment_screen_buttons, the on-screen remote control. */
public abstract class RemoteControlBinding extends LayoutBinding {
    public Button btnOk;
    public ImageButton btnLeft;
    public ImageButton btnRight;
    public ImageButton btnUp;
    public ImageButton btnDown;
    public Button btnChannelPlus;
    public Button btnChannelMinus;
    public Button btnPgUp;
    public Button btnPgDown;
    public Button btnRed;
    public Button btnGreen;
    public Button btnYellow;
    public Button btnBlue;
    public Button btnPlayPause;
    public Button btnBackward;
    public Button btnForward;
    public ImageButton btnBack;
    public ImageButton btnVolumeUp;
    public ImageButton btnVolumeDown;
    public ImageButton btnMenu;

    protected RemoteControlBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
