package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.telvovia.stbemu.R;

public class FragmentScreenButtonsBinding extends RemoteControlBindingImpl {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.btn_menu, 1);
        viewsWithIds.put(R.id.btn_ok, 3);
        viewsWithIds.put(R.id.btn_channel_plus, 4);
        viewsWithIds.put(R.id.btn_channel_minus, 5);
        viewsWithIds.put(R.id.btn_pg_up, 6);
        viewsWithIds.put(R.id.btn_pg_down, 7);
        viewsWithIds.put(R.id.btn_red, 8);
        viewsWithIds.put(R.id.btn_green, 9);
        viewsWithIds.put(R.id.btn_yellow, 10);
        viewsWithIds.put(R.id.btn_blue, 11);
        viewsWithIds.put(R.id.btn_backward, 12);
        viewsWithIds.put(R.id.btn_play_pause, 13);
        viewsWithIds.put(R.id.btn_forward, 14);
        viewsWithIds.put(R.id.btn_up, 15);
        viewsWithIds.put(R.id.btn_left, 16);
        viewsWithIds.put(R.id.btn_right, 17);
        viewsWithIds.put(R.id.btn_down, 18);
        viewsWithIds.put(R.id.btn_back, 19);
        viewsWithIds.put(R.id.btn_volume_up, 20);
        viewsWithIds.put(R.id.btn_volume_down, 21);
    }

    /** The button panel (slot 2, tagged binding_2). */
    public final View boundView;

    public FragmentScreenButtonsBinding(Object component, View root, Button btnOk, ImageButton btnUp,
                                        ImageButton btnVolumeUp, Button btnChannelMinus, Button btnChannelPlus,
                                        Button btnForward, ImageButton btnLeft, ImageButton btnDown, Button btnPgUp,
                                        Button btnGreen, Button btnRed, Button btnPgDown, ImageButton btnMenu,
                                        ImageButton btnRight, Button btnBackward, Button btnPlayPause, Button btnBlue,
                                        Button btnYellow, ImageButton btnBack, ImageButton btnVolumeDown) {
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
        this.boundView = root.findViewWithTag("binding_2");
    }
}
