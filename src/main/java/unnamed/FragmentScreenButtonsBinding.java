/*
 * Binding of the on-screen remote control. The constructor stores twenty ready-made button views,
 * given by the caller, in the fields inherited from RemoteControlBindingImpl. Arrows, menu, back
 * and volume are ImageButtons; the others are Buttons. It then finds one more view by tag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

public class FragmentScreenButtonsBinding extends RemoteControlBindingImpl {
    /**
     * Empty, so this layout registers no views with ids.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    /** The button panel, slot 2. */
    public final View boundView;

    public FragmentScreenButtonsBinding(Object component, View root, Button btnOk, ImageButton btnUp,
                                        ImageButton btnVolumeUp, Button btnChannelMinus, Button btnChannelPlus,
                                        Button btnForward, ImageButton btnLeft, ImageButton btnDown, Button btnPgUp,
                                        Button btnGreen, Button btnRed, Button btnPgDown, ImageButton btnMenu,
                                        ImageButton btnRight, Button btnBackward, Button btnPlayPause, Button btnBlue,
                                        Button btnYellow, ImageButton btnBack, ImageButton btnVolumeDown) {
        // All views arrive ready-made, and zero local fields are passed to the parent binding.
        super(component, root, 0);
        this.btnOk = btnOk;
        this.btnUp = btnUp;
        this.btnVolumeUp = btnVolumeUp;
        this.btnChannelMinus = btnChannelMinus;
        this.btnChannelPlus = btnChannelPlus;
        this.btnForward = btnForward;
        this.btnLeft = btnLeft;
        this.btnDown = btnDown;
        this.btnPgUp = btnPgUp;
        this.btnGreen = btnGreen;
        this.btnRed = btnRed;
        this.btnPgDown = btnPgDown;
        this.btnMenu = btnMenu;
        this.btnRight = btnRight;
        this.btnBackward = btnBackward;
        this.btnPlayPause = btnPlayPause;
        this.btnBlue = btnBlue;
        this.btnYellow = btnYellow;
        this.btnBack = btnBack;
        this.btnVolumeDown = btnVolumeDown;
        // The panel is found by view tag, not by id, so it is null when no view under root carries
        // the tag binding_2.
        this.boundView = root.findViewWithTag("binding_2");
    }
}
