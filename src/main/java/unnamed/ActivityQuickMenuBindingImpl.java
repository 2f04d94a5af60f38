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
import com.telvovia.stbemu.R;

public class ActivityQuickMenuBindingImpl extends ActivityQuickMenuBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title, 1);
        VIEWS_WITH_IDS.put(R.id.btn_ok, 2);
        VIEWS_WITH_IDS.put(R.id.btn_numpad, 3);
        VIEWS_WITH_IDS.put(R.id.btn_menu_extra, 4);
        VIEWS_WITH_IDS.put(R.id.btn_settings, 5);
        VIEWS_WITH_IDS.put(R.id.btn_extra_mag_keys, 6);
        VIEWS_WITH_IDS.put(R.id.layout_menu_settings, 7);
        VIEWS_WITH_IDS.put(R.id.btn_app_settings, 8);
        VIEWS_WITH_IDS.put(R.id.btn_profile_configuration, 9);
        VIEWS_WITH_IDS.put(R.id.btn_key_maps, 10);
        VIEWS_WITH_IDS.put(R.id.btn_close_app, 11);
        VIEWS_WITH_IDS.put(R.id.layout_extra_mag_keys, 12);
        VIEWS_WITH_IDS.put(R.id.btn_exit, 13);
        VIEWS_WITH_IDS.put(R.id.btn_set, 14);
        VIEWS_WITH_IDS.put(R.id.btn_red, 15);
        VIEWS_WITH_IDS.put(R.id.btn_green, 16);
        VIEWS_WITH_IDS.put(R.id.btn_yellow, 17);
        VIEWS_WITH_IDS.put(R.id.btn_blue, 18);
        VIEWS_WITH_IDS.put(R.id.btn_info, 19);
        VIEWS_WITH_IDS.put(R.id.btn_stalker_menu, 20);
        VIEWS_WITH_IDS.put(R.id.btn_service, 21);
        VIEWS_WITH_IDS.put(R.id.btn_app, 22);
        VIEWS_WITH_IDS.put(R.id.btn_rewind, 23);
        VIEWS_WITH_IDS.put(R.id.btn_play_pause, 24);
        VIEWS_WITH_IDS.put(R.id.btn_play_fast_forward, 25);
        VIEWS_WITH_IDS.put(R.id.btn_play_stop, 26);
        VIEWS_WITH_IDS.put(R.id.btn_tv, 27);
        VIEWS_WITH_IDS.put(R.id.btn_phone, 28);
        VIEWS_WITH_IDS.put(R.id.layout_numpad, 29);
        VIEWS_WITH_IDS.put(R.id.btn_1, 30);
        VIEWS_WITH_IDS.put(R.id.btn_2, 31);
        VIEWS_WITH_IDS.put(R.id.btn_3, 32);
        VIEWS_WITH_IDS.put(R.id.btn_4, 33);
        VIEWS_WITH_IDS.put(R.id.btn_5, 34);
        VIEWS_WITH_IDS.put(R.id.btn_6, 35);
        VIEWS_WITH_IDS.put(R.id.btn_7, 36);
        VIEWS_WITH_IDS.put(R.id.btn_8, 37);
        VIEWS_WITH_IDS.put(R.id.btn_9, 38);
        VIEWS_WITH_IDS.put(R.id.btn_0, 40);
        VIEWS_WITH_IDS.put(R.id.btn_keyboard, 41);
        VIEWS_WITH_IDS.put(R.id.layout_menu_extra, 42);
        VIEWS_WITH_IDS.put(R.id.btn_profiles, 43);
        VIEWS_WITH_IDS.put(R.id.btn_players, 44);
        VIEWS_WITH_IDS.put(R.id.btn_audio, 45);
        VIEWS_WITH_IDS.put(R.id.btn_cc, 46);
        VIEWS_WITH_IDS.put(R.id.btn_aspect_ratio, 47);
        VIEWS_WITH_IDS.put(R.id.dynamic_list, 48);
    }

    public ActivityQuickMenuBindingImpl(Object component, View root, Button btn0, Button btn1, Button btn2,
            Button btn3, Button btn4, Button btn5, Button btn6, Button btn7, Button btn8, Button btn9,
            Button btnApp, Button btnAppSettings, QuickMenuButton btnAspectRatio, QuickMenuButton btnAudio,
            Button btnBlue, QuickMenuButton btnCc, Button btnCloseApp, Button btnExit, Button btnExtraMagKeys,
            Button btnGreen, Button btnInfo, Button btnKeyMaps, Button btnKeyboard, Button btnMenuExtra,
            Button btnNumpad, Button btnOk, Button btnPhone, Button btnPlayFastForward, Button btnPlayPause,
            Button btnPlayStop, QuickMenuButton btnPlayers, Button btnProfileConfiguration,
            QuickMenuButton btnProfiles, Button btnRed, Button btnRewind, Button btnService, Button btnSet,
            Button btnSettings, Button btnStalkerMenu, Button btnTv, Button btnYellow, TextView title,
            QuickMenuDynamicList dynamicList, GridLayout layoutExtraMagKeys, ConstraintLayout layoutMenuExtra,
            LinearLayout layoutMenuSettings, GridLayout layoutNumpad) {
        super(component, root, 0);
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
        this.btnAspectRatio = btnAspectRatio;
        this.btnAudio = btnAudio;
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
