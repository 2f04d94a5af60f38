/*
 * Concrete quick-menu binding whose constructor copies each view it receives into the matching
 * field of ActivityQuickMenuBinding. It tells ViewDataBinding there are no observable local
 * fields. VIEWS_WITH_IDS gets no entries here.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvovia.stb.emu.core.ui.impl.QuickMenuButton;
import com.telvovia.stb.emu.core.ui.impl.QuickMenuDynamicList;

public class ActivityQuickMenuBindingImpl extends ActivityQuickMenuBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    /**
     * Parameters come in a different order from the fields. The buttons run by name with digits
     * first, so btn0 comes before btnApp and btnKeyMaps before btnKeyboard, followed by the title,
     * the dynamic list and the four layouts. Many adjacent parameters are all Button, so swapping
     * two of them still compiles but binds each field to the wrong view. Callers must follow this
     * order exactly.
     */
    public ActivityQuickMenuBindingImpl(Object component, View root, Button btn0, Button btn1, Button btn2,
            Button btn3, Button btn4, Button btn5, Button btn6, Button btn7, Button btn8, Button btn9,
            Button btnApp, Button btnAppSettings, QuickMenuButton btnAspectRatio, QuickMenuButton btnAudio,
            Button btnBack, Button btnBlue, QuickMenuButton btnCc, Button btnCloseApp, Button btnExit, Button btnExtraMagKeys,
            Button btnGreen, Button btnInfo, Button btnKeyMaps, Button btnKeyboard, Button btnMenuExtra,
            Button btnNumpad, Button btnOk, Button btnPhone, Button btnPlayFastForward, Button btnPlayPause,
            Button btnPlayStop, QuickMenuButton btnPlayers, Button btnProfileConfiguration,
            QuickMenuButton btnProfiles, Button btnRed, Button btnRewind, Button btnService, Button btnSet,
            Button btnSettings, Button btnStalkerMenu, Button btnTv, Button btnYellow, TextView title,
            QuickMenuDynamicList dynamicList, GridLayout layoutExtraMagKeys, ConstraintLayout layoutMenuExtra,
            LinearLayout layoutMenuSettings, GridLayout layoutNumpad) {
        // 0 observable local fields means nothing in this binding is watched for changes.
        super(component, root, 0);
        // Each assignment below fills a field declared in ActivityQuickMenuBinding; none is
        // declared in this class.
        this.btn0 = btn0;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn5 = btn5;
        this.btn6 = btn6;
        this.btn7 = btn7;
        this.btn8 = btn8;
        this.btn9 = btn9;
        this.btnApp = btnApp;
        this.btnAppSettings = btnAppSettings;
        // The five QuickMenuButton parameters go into fields of that same type, so no cast is
        // needed.
        this.btnAspectRatio = btnAspectRatio;
        this.btnAudio = btnAudio;
        this.btnBack = btnBack;
        this.btnBlue = btnBlue;
        this.btnCc = btnCc;
        this.btnCloseApp = btnCloseApp;
        this.btnExit = btnExit;
        this.btnExtraMagKeys = btnExtraMagKeys;
        this.btnGreen = btnGreen;
        this.btnInfo = btnInfo;
        this.btnKeyMaps = btnKeyMaps;
        this.btnKeyboard = btnKeyboard;
        this.btnMenuExtra = btnMenuExtra;
        this.btnNumpad = btnNumpad;
        this.btnOk = btnOk;
        this.btnPhone = btnPhone;
        this.btnPlayFastForward = btnPlayFastForward;
        this.btnPlayPause = btnPlayPause;
        this.btnPlayStop = btnPlayStop;
        this.btnPlayers = btnPlayers;
        this.btnProfileConfiguration = btnProfileConfiguration;
        this.btnProfiles = btnProfiles;
        this.btnRed = btnRed;
        this.btnRewind = btnRewind;
        this.btnService = btnService;
        this.btnSet = btnSet;
        this.btnSettings = btnSettings;
        this.btnStalkerMenu = btnStalkerMenu;
        this.btnTv = btnTv;
        this.btnYellow = btnYellow;
        this.dynamicList = dynamicList;
        this.layoutExtraMagKeys = layoutExtraMagKeys;
        this.layoutMenuExtra = layoutMenuExtra;
        this.layoutMenuSettings = layoutMenuSettings;
        this.layoutNumpad = layoutNumpad;
    }
}
