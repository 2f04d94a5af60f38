/*
 * Sets up the full-screen quick menu, where onCreate wires each button in the layout binding to a
 * focus action, a click action or both. Plain key buttons send a RemoteButton through
 * RemoteKeyListener, and section buttons get a SectionFocusAction for their panel. The five list
 * buttons load rows into the shared dynamic list through toggleList and the showXList methods.
 * Every key press passes through onKeyDown, which replaces the pending coroutine job so that the
 * field holds only one. closeWith stores the closing key in the shared AppConfigImpl before
 * finishing, and onCreate clears that key first, so a key from an earlier menu is not carried into
 * this one.
 */
package com.telvovia.stb.emu.core.ui.impl;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;

import com.telvovia.stbemu.R;

import cc.klynt.qset.QsHook;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ActivityQuickMenuBinding;
import unnamed.BaseActivity;
import unnamed.BundleUtils;
import unnamed.ClickListenerFactory;
import unnamed.CoroutineJob;
import unnamed.CoroutineLauncher;
import unnamed.EdgeToEdgeHelper;
import unnamed.Injector;
import unnamed.InsetsListener;
import unnamed.LayoutIds;
import unnamed.ListFactory;
import unnamed.ListLoader;
import unnamed.MediaPlayerHelper;
import unnamed.MenuAction;
import unnamed.MenuSection;
import unnamed.OkAction;
import unnamed.PasswordUtils;
import unnamed.PortalManager;
import unnamed.ProfileRepository;
import unnamed.RemoteButton;
import unnamed.RemoteControlSession;
import unnamed.SettingsRepository;
import unnamed.SurfaceMode;
import unnamed.ToggleListContinuation;
import unnamed.ToggleListCoroutine;
import unnamed.WebViewManager;
import unnamed.AppConfig;
import unnamed.AppConfigImpl;
import unnamed.QuickMenuClose;
import unnamed.DataBindingUtil;
import unnamed.AppLog;
import unnamed.ClickAction;
import unnamed.ConfirmExitReference;
import unnamed.FocusChangeListener;
import unnamed.MenuCommand;
import unnamed.MenuKeyListener;
import unnamed.RemoteKeyListener;
import unnamed.RelaunchMenuCoroutine;
import unnamed.SectionFocusAction;
import unnamed.ShowListReference;

public final class ActivityQuickMenu extends BaseActivity {

    /**
     * Set by setContentView in onCreate, and every other method reads its views through it, so
     * none of them may run before onCreate.
     */
    public ActivityQuickMenuBinding binding;

    /**
     * Holds the latest job started by relaunchMenuJob, which cancels the job stored here before
     * replacing it; it is null until the first call.
     */
    public CoroutineJob pendingMenuJob;

    public MediaPlayerHelper mediaPlayerHelper;
    public PasswordUtils channelStore;
    public PortalManager audioTrackStore;
    public SettingsRepository settingsStore;
    public WebViewManager playerController;
    public ProfileRepository profileStore;
    /**
     * Cast to AppConfigImpl in onCreate and in closeWith, so the injected value must be that class
     * or those casts throw ClassCastException.
     */
    public AppConfig keyMapStore;

    /**
     * Window features such as no-title must be requested before content is set, so this
     * precedes super.onCreate and setContentView.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppLog.INSTANCE.getClass();
        // Runs before the keyMapStore cast below, which needs that field to be set.
        Injector.inject(this);
        // No closing key yet: a close by time-out or by another command hands nothing on.
        ((AppConfigImpl) keyMapStore).actionHandler = null;
        this.getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        // Fullscreen hides the status bar, and layout-in-screen sizes the window to the whole
        // screen; both are set before super.onCreate, like the no-title request.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        super.onCreate(savedInstanceState);
        // Inflates the layout and returns its binding; all the button wiring below reads its views
        // from it.
        this.binding = (ActivityQuickMenuBinding) DataBindingUtil.setContentView(
                ActivityQuickMenu.this,
                LayoutIds.activity_quick_menu
        );

        // Hides the system bars once here, and the insets listener below gets the same controller,
        // so later inset changes are handled with it.
        EdgeToEdgeHelper insetsController = new EdgeToEdgeHelper(this.getWindow(), this.getWindow().getDecorView());
        insetsController.hideSystemBars();
        this.getWindow().getDecorView().setOnApplyWindowInsetsListener(new InsetsListener(insetsController));

        // Initialize main menu buttons.
        Button btnOk = this.binding.btnOk;
        Intrinsics.checkNotNullExpressionValue(btnOk, "btnOk");
        // MenuCommand gets a different index, from 0 to 6, on each of the seven buttons that use
        // it.
        bindFocusAndClick(btnOk, new OkAction(this, 2), new MenuCommand(this, 0));

        Button btnSettings = this.binding.btnSettings;
        Intrinsics.checkNotNullExpressionValue(btnSettings, "btnSettings");
        LinearLayout layoutMenuSettings = this.binding.layoutMenuSettings;
        Intrinsics.checkNotNullExpressionValue(layoutMenuSettings, "layoutMenuSettings");
        // bindListButton gives a section button a focus action and a click listener, and both
        // receive the same MenuSection.
        bindListButton(btnSettings, new MenuSection(layoutMenuSettings, EmptyList.INSTANCE));
        Button btnNumpad = this.binding.btnNumpad;
        Intrinsics.checkNotNullExpressionValue(btnNumpad, "btnNumpad");
        GridLayout layoutNumpad = this.binding.layoutNumpad;
        Intrinsics.checkNotNullExpressionValue(layoutNumpad, "layoutNumpad");
        bindListButton(btnNumpad, new MenuSection(layoutNumpad, EmptyList.INSTANCE));
        Button btnMenuExtra = this.binding.btnMenuExtra;
        Intrinsics.checkNotNullExpressionValue(btnMenuExtra, "btnMenuExtra");
        ConstraintLayout layoutMenuExtra = this.binding.layoutMenuExtra;
        Intrinsics.checkNotNullExpressionValue(layoutMenuExtra, "layoutMenuExtra");
        // The dynamic list becomes the extra view list of the extra-menu section, unlike the other
        // three sections, which get an empty list.
        List dynamicListViews = BundleUtils.wrap(this.binding.dynamicList);

        bindListButton(btnMenuExtra, new MenuSection(layoutMenuExtra, dynamicListViews));

        Button btnExtraMagKeys = this.binding.btnExtraMagKeys;
        Intrinsics.checkNotNullExpressionValue(btnExtraMagKeys, "btnExtraMagKeys");
        GridLayout layoutExtraMagKeys = this.binding.layoutExtraMagKeys;
        Intrinsics.checkNotNullExpressionValue(layoutExtraMagKeys, "layoutExtraMagKeys");
        bindListButton(btnExtraMagKeys, new MenuSection(layoutExtraMagKeys, EmptyList.INSTANCE));

        Button btnAppSettings = this.binding.btnAppSettings;
        Intrinsics.checkNotNullExpressionValue(btnAppSettings, "btnAppSettings");
        // This button and the next two pass a null focus action and act only on click.
        bindFocusAndClick(btnAppSettings, null, new MenuCommand(this, 1));

        Button btnProfileConfiguration = this.binding.btnProfileConfiguration;
        Intrinsics.checkNotNullExpressionValue(btnProfileConfiguration, "btnProfileConfiguration");
        bindFocusAndClick(btnProfileConfiguration, null, new MenuCommand(this, 2));

        Button btnKeyMaps = this.binding.btnKeyMaps;
        Intrinsics.checkNotNullExpressionValue(btnKeyMaps, "btnKeyMaps");
        bindFocusAndClick(btnKeyMaps, null, new MenuCommand(this, 3));

        Button btnExitApp = this.binding.btnCloseApp;
        Intrinsics.checkNotNullExpressionValue(btnExitApp, "btnCloseApp");
        // ConfirmExitReference is a function reference to confirmExit, so a click opens the exit
        // question instead of closing at once.
        bindFocusAndClick(btnExitApp, null, new ConfirmExitReference(0, this, ActivityQuickMenu.class, "confirmExit", "confirmExit()V", 0, 0));

        Button btnKeyKeypad0 = this.binding.btn0;
        Intrinsics.checkNotNullExpressionValue(btnKeyKeypad0, "btn0");
        // Each keypad button sends its own RemoteButton on click through bindKeypadButton and has
        // no focus action; the color, playback and service keys below work the same way.
        bindKeypadButton(btnKeyKeypad0, RemoteButton.BTN_KEYPAD_0);
        Button btnKeyKeypad1 = this.binding.btn1;
        Intrinsics.checkNotNullExpressionValue(btnKeyKeypad1, "btn1");
        bindKeypadButton(btnKeyKeypad1, RemoteButton.BTN_KEYPAD_1);
        Button btnKeyKeypad2 = this.binding.btn2;
        Intrinsics.checkNotNullExpressionValue(btnKeyKeypad2, "btn2");
        bindKeypadButton(btnKeyKeypad2, RemoteButton.BTN_KEYPAD_2);
        Button btnKeyKeypad3 = this.binding.btn3;
        Intrinsics.checkNotNullExpressionValue(btnKeyKeypad3, "btn3");
        bindKeypadButton(btnKeyKeypad3, RemoteButton.BTN_KEYPAD_3);
        Button btnKeyKeypad4 = this.binding.btn4;
        Intrinsics.checkNotNullExpressionValue(btnKeyKeypad4, "btn4");
        bindKeypadButton(btnKeyKeypad4, RemoteButton.BTN_KEYPAD_4);
        Button btnKeyKeypad5 = this.binding.btn5;
        Intrinsics.checkNotNullExpressionValue(btnKeyKeypad5, "btn5");
        bindKeypadButton(btnKeyKeypad5, RemoteButton.BTN_KEYPAD_5);
        Button btnKeyKeypad6 = this.binding.btn6;
        Intrinsics.checkNotNullExpressionValue(btnKeyKeypad6, "btn6");
        bindKeypadButton(btnKeyKeypad6, RemoteButton.BTN_KEYPAD_6);
        Button btnKeyKeypad7 = this.binding.btn7;
        Intrinsics.checkNotNullExpressionValue(btnKeyKeypad7, "btn7");
        bindKeypadButton(btnKeyKeypad7, RemoteButton.BTN_KEYPAD_7);
        Button btnKeyKeypad8 = this.binding.btn8;
        Intrinsics.checkNotNullExpressionValue(btnKeyKeypad8, "btn8");
        bindKeypadButton(btnKeyKeypad8, RemoteButton.BTN_KEYPAD_8);
        Button btnKeyKeypad9 = this.binding.btn9;
        Intrinsics.checkNotNullExpressionValue(btnKeyKeypad9, "btn9");
        bindKeypadButton(btnKeyKeypad9, RemoteButton.BTN_KEYPAD_9);
        Button btnKeypadKeyboard = this.binding.btnKeyboard;
        Intrinsics.checkNotNullExpressionValue(btnKeypadKeyboard, "btnKeyboard");
        // The keyboard button sits among the digits but runs MenuCommand index 4 instead of
        // sending a RemoteButton.
        bindFocusAndClick(btnKeypadKeyboard, null, new MenuCommand(this, 4));

        Button btnKeyRed = this.binding.btnRed;
        Intrinsics.checkNotNullExpressionValue(btnKeyRed, "btnRed");
        bindKeypadButton(btnKeyRed, RemoteButton.BTN_RED);
        Button btnKeyGreen = this.binding.btnGreen;
        Intrinsics.checkNotNullExpressionValue(btnKeyGreen, "btnGreen");
        bindKeypadButton(btnKeyGreen, RemoteButton.BTN_GREEN);
        Button btnKeyYellow = this.binding.btnYellow;
        Intrinsics.checkNotNullExpressionValue(btnKeyYellow, "btnYellow");
        bindKeypadButton(btnKeyYellow, RemoteButton.BTN_YELLOW);
        Button btnKeyBlue = this.binding.btnBlue;
        Intrinsics.checkNotNullExpressionValue(btnKeyBlue, "btnBlue");
        bindKeypadButton(btnKeyBlue, RemoteButton.BTN_BLUE);

        Button btnKeyRewind = this.binding.btnRewind;
        Intrinsics.checkNotNullExpressionValue(btnKeyRewind, "btnRewind");
        bindKeypadButton(btnKeyRewind, RemoteButton.BTN_VIDEO_REWIND);
        Button btnKeyPlayPause = this.binding.btnPlayPause;
        Intrinsics.checkNotNullExpressionValue(btnKeyPlayPause, "btnPlayPause");
        bindKeypadButton(btnKeyPlayPause, RemoteButton.BTN_VIDEO_PLAY_PAUSE);
        Button btnKeyFastForward = this.binding.btnPlayFastForward;
        Intrinsics.checkNotNullExpressionValue(btnKeyFastForward, "btnPlayFastForward");
        bindKeypadButton(btnKeyFastForward, RemoteButton.BTN_VIDEO_FORWARD);
        Button btnKeyStop = this.binding.btnPlayStop;
        Intrinsics.checkNotNullExpressionValue(btnKeyStop, "btnPlayStop");
        bindKeypadButton(btnKeyStop, RemoteButton.BTN_VIDEO_STOP);

        Button btnKeyExit = this.binding.btnExit;
        Intrinsics.checkNotNullExpressionValue(btnKeyExit, "btnExit");
        bindKeypadButton(btnKeyExit, RemoteButton.BTN_EXIT);
        Button btnKeyService = this.binding.btnService;
        Intrinsics.checkNotNullExpressionValue(btnKeyService, "btnService");
        bindKeypadButton(btnKeyService, RemoteButton.BTN_SERVICE);
        Button btnKeyInfo = this.binding.btnInfo;
        Intrinsics.checkNotNullExpressionValue(btnKeyInfo, "btnInfo");
        bindKeypadButton(btnKeyInfo, RemoteButton.BTN_INFO);

        Button btnKeyStalkerMenu = this.binding.btnStalkerMenu;
        Intrinsics.checkNotNullExpressionValue(btnKeyStalkerMenu, "btnStalkerMenu");
        bindKeypadButton(btnKeyStalkerMenu, RemoteButton.BTN_MENU);
        Button btnKeyApp = this.binding.btnApp;
        Intrinsics.checkNotNullExpressionValue(btnKeyApp, "btnApp");
        bindKeypadButton(btnKeyApp, RemoteButton.BTN_APP);
        Button btnKeyPropertySettings = this.binding.btnSet;
        Intrinsics.checkNotNullExpressionValue(btnKeyPropertySettings, "btnSet");
        bindKeypadButton(btnKeyPropertySettings, RemoteButton.BTN_SET);
        Button btnKeyTv = this.binding.btnTv;
        Intrinsics.checkNotNullExpressionValue(btnKeyTv, "btnTv");
        bindKeypadButton(btnKeyTv, RemoteButton.BTN_TV);
        Button btnKeyPhone = this.binding.btnPhone;
        Intrinsics.checkNotNullExpressionValue(btnKeyPhone, "btnPhone");
        bindKeypadButton(btnKeyPhone, RemoteButton.BTN_PHONE);

        QuickMenuButton btnProfiles = this.binding.btnProfiles;
        Intrinsics.checkNotNullExpressionValue(btnProfiles, "btnProfiles");
        // List buttons open their list on focus through a ShowListReference to the matching
        // showXList method. The last constructor argument, from 0 to 4, differs per button and
        // follows the same order as the ListLoader indices in those methods.
        setupMenuButton(this, btnProfiles, new ShowListReference(1, this, ActivityQuickMenu.class, "showProfileList", "showProfileList(Z)V", 0, 0));
        QuickMenuButton btnPlayers = this.binding.btnPlayers;
        Intrinsics.checkNotNullExpressionValue(btnPlayers, "btnPlayers");
        setupMenuButton(this, btnPlayers, new ShowListReference(1, this, ActivityQuickMenu.class, "showPlayerList", "showPlayerList(Z)V", 0, 1));
        QuickMenuButton btnAudio = this.binding.btnAudio;
        Intrinsics.checkNotNullExpressionValue(btnAudio, "btnAudio");
        // Audio is wired like setupMenuButton but also gets a click command, so its key listener
        // is attached by hand in the next statement; aspect ratio below follows the same pattern.
        bindFocusAndClick(btnAudio,
                new ShowListReference(1, this, ActivityQuickMenu.class, "showAudioList", "showAudioList(Z)V", 0, 2),
                new MenuCommand(this, 5)
        );
        btnAudio.setOnKeyListener(new MenuKeyListener(this, btnAudio));
        QuickMenuButton btnSubtitles = this.binding.btnCc;
        Intrinsics.checkNotNullExpressionValue(btnSubtitles, "btnCc");
        setupMenuButton(this, btnSubtitles, new ShowListReference(1, this, ActivityQuickMenu.class, "showCcList", "showCcList(Z)V", 0, 3));
        QuickMenuButton btnAspectRatio = this.binding.btnAspectRatio;
        Intrinsics.checkNotNullExpressionValue(btnAspectRatio, "btnAspectRatio");
        bindFocusAndClick(btnAspectRatio,
                new ShowListReference(1, this, ActivityQuickMenu.class, "showAspectRatioList", "showAspectRatioList(Z)V", 0, 4),
                new MenuCommand(this, 6)
        );
        btnAspectRatio.setOnKeyListener(new MenuKeyListener(this, btnAspectRatio));

        QsHook.attachQuickMenu(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key comes here first, so each press replaces the pending menu job before the
        // normal key handling runs and decides the return value.
        relaunchMenuJob();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static and takes the activity explicitly; it binds a focus action with a null click listener
     * and then adds a MenuKeyListener for the button's own key handling.
     */
    public static final void setupMenuButton(ActivityQuickMenu activityQuickMenu, QuickMenuButton button, MenuAction focusAction) {
        activityQuickMenu.bindFocusAndClick(button, focusAction, null);
        button.setOnKeyListener(new MenuKeyListener(activityQuickMenu, button));
    }

    public final MediaPlayerHelper getMediaPlayerHelper() {
        return this.mediaPlayerHelper;
    }

    public final void toggleList(QuickMenuButton button, boolean isDelayed, MenuAction rowSource) {
        // The continuation captures the row source and the button, but it is used only on the
        // delayed path for a button that is not yet activated.
        ToggleListContinuation loadList = new ToggleListContinuation(null, rowSource, this, button);
        // Example: showAudioList(true) while btnAudio is not activated clears the list rows and
        // launches a coroutine with ListLoader index 2. The same call while btnAudio is activated
        // changes nothing.
        if (isDelayed) {
            if (!button.isActivated()) {
                // Old rows are removed before loading, so rows from a previously shown list do not
                // stay behind while the new ones load.
                binding.dynamicList.binding.root.removeAllViews();

                // Launched in the activity's lifecycle scope, so the load is cancelled if the
                // activity is destroyed first.
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new ToggleListCoroutine(null, loadList), 3);

                return;
            }
            AppLog.INSTANCE.getClass();
            return;
        }
        // Without delay the list is only hidden, and only when this button is not activated; an
        // activated button leaves it as it is.
        if (!button.isActivated()) {
            binding.dynamicList.setVisibility(View.GONE);
        }
    }

    /** The back key closes the menu as a closing key. */
    @Override
    public void onBackPressed() {
        closeWith(RemoteButton.BTN_BACK);
    }

    /** Closes the menu and records its closing key, which the main screen hands on to the portal on return. */
    public final void closeWith(RemoteButton button) {
        ((AppConfigImpl) keyMapStore).actionHandler = new QuickMenuClose(button);
        finish();
    }

    public final void relaunchMenuJob() {
        // The replacement is launched first, then the previous job, if any, is cancelled and the
        // field points at the new one.
        CoroutineJob newJob = CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new RelaunchMenuCoroutine(this, null), 3);
        RemoteControlSession oldJob = pendingMenuJob;
        if (oldJob != null) {
            oldJob.cancel(null);
        }
        pendingMenuJob = newJob;
    }

    public final void bindFocusAndClick(View button, MenuAction focusAction, ClickAction listener) {

        // The focus listener receives the view and its action, which is null for buttons that act
        // only on click.
        button.setOnFocusChangeListener(new FocusChangeListener(this, button, focusAction));

        // The wrapped click listener can be null as well, as for buttons set up by
        // setupMenuButton, which act on focus and keys.
        button.setOnClickListener(new ClickListenerFactory(listener, 0));
    }

    public final void bindKeypadButton(Button button, RemoteButton key) {
        // RemoteKeyListener is built here with 0 and a RemoteButton, and in bindListButton with 1
        // and a MenuSection.
        bindFocusAndClick(button, null, new RemoteKeyListener(0, this, key));
    }

    public final void bindListButton(Button button, MenuSection section) {
        // The same MenuSection object goes to both the focus action and the click listener.
        bindFocusAndClick(button, new SectionFocusAction(0, this, section), new RemoteKeyListener(1, this, section));
    }

    /**
     * Asks before closing the app; yes finishes this menu and the main screen under it.
     */
    public final void confirmExit() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.quick_menu_exit_question)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finishAffinity())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public final void showProfileList(boolean isDelayed) {
        // The five show methods differ only in the button and the ListLoader index, from 0 to 4,
        // that they pass to toggleList.
        toggleList(binding.btnProfiles, isDelayed, new ListLoader(this, 0));
    }

    public final void showPlayerList(boolean isDelayed) {
        toggleList(binding.btnPlayers, isDelayed, new ListLoader(this, 1));
    }

    public final void showAudioList(boolean isDelayed) {
        toggleList(binding.btnAudio, isDelayed, new ListLoader(this, 2));
    }

    public final void showCcList(boolean isDelayed) {
        toggleList(binding.btnCc, isDelayed, new ListLoader(this, 3));
    }

    public final void showAspectRatioList(boolean isDelayed) {
        toggleList(binding.btnAspectRatio, isDelayed, new ListLoader(this, 4));
    }

    /**
     * Nineteen surface modes in a fixed order: automatic first, then fixed ratios, then fill and
     * the two fit modes.
     */
    public static final List surfaceModes = ListFactory.of(new SurfaceMode[]{
        SurfaceMode.SURFACE_AUTO,
        SurfaceMode.SURFACE_16_9,
        SurfaceMode.SURFACE_16_10,
        SurfaceMode.SURFACE_235_100,
        SurfaceMode.SURFACE_4_3,
        SurfaceMode.SURFACE_1_1,
        SurfaceMode.SURFACE_2_1,
        SurfaceMode.SURFACE_3_2,
        SurfaceMode.SURFACE_5_4,
        SurfaceMode.SURFACE_11_8,
        SurfaceMode.SURFACE_14_9,
        SurfaceMode.SURFACE_14_10,
        SurfaceMode.SURFACE_21_9,
        SurfaceMode.SURFACE_239_100,
        SurfaceMode.SURFACE_276_100,
        SurfaceMode.SURFACE_2414_1000,
        SurfaceMode.SURFACE_FILL,
        SurfaceMode.SURFACE_FIT_HORIZONTAL,
        SurfaceMode.SURFACE_FIT_VERTICAL
    });
}
