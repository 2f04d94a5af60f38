/*
 * Abstract binding for the quick menu that declares one field per view: buttons, the settings,
 * numpad and extra-key sections, the QuickMenuButton items and the dynamic list. The fields are
 * public and not final, so they stay null until a subclass constructor sets them, and other code
 * can reassign them. The constructor here only forwards to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvovia.stb.emu.core.ui.impl.QuickMenuButton;
import com.telvovia.stb.emu.core.ui.impl.QuickMenuDynamicList;

/** Binding of activity_quick_menu: the menu's buttons, its sections and the dynamic list. */
public abstract class ActivityQuickMenuBinding extends ViewDataBinding {
    public Button btnOk;
    public Button btnNumpad;
    public Button btnMenuExtra;
    public Button btnSettings;
    public Button btnExtraMagKeys;
    public LinearLayout layoutMenuSettings;
    public Button btnAppSettings;
    public Button btnProfileConfiguration;
    public Button btnKeyMaps;
    public Button btnCloseApp;
    public GridLayout layoutExtraMagKeys;
    public Button btnExit;
    public Button btnSet;
    public Button btnRed;
    public Button btnGreen;
    public Button btnYellow;
    public Button btnBlue;
    public Button btnInfo;
    public Button btnStalkerMenu;
    public Button btnService;
    public Button btnApp;
    public Button btnRewind;
    public Button btnPlayPause;
    public Button btnPlayFastForward;
    public Button btnPlayStop;
    public Button btnTv;
    public Button btnPhone;
    public GridLayout layoutNumpad;
    public Button btn1;
    public Button btn2;
    public Button btn3;
    public Button btn4;
    public Button btn5;
    public Button btn6;
    public Button btn7;
    public Button btn8;
    public Button btn9;
    public Button btn0;
    public Button btnBack;
    public Button btnKeyboard;
    public ConstraintLayout layoutMenuExtra;
    /**
     * These five fields are QuickMenuButton, not Button, so the subclass constructor must receive
     * that type for them.
     */
    public QuickMenuButton btnProfiles;
    public QuickMenuButton btnPlayers;
    public QuickMenuButton btnAudio;
    public QuickMenuButton btnCc;
    public QuickMenuButton btnAspectRatio;
    public QuickMenuDynamicList dynamicList;

    /**
     * ActivityQuickMenuBindingImpl passes 0 as the local field count.
     */
    protected ActivityQuickMenuBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
