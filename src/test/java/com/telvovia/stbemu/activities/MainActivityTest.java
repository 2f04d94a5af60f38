/*
 * Tests that drive MainActivity under Robolectric and check what the main screen shows and does:
 * toolbar and menu, loading steps, which portal the current web view loads, the per-profile user
 * agent and mac cookie, touch filtering, picture-in-picture layering, focus and keys. Most tests
 * first store a profile and make it active with the MainScreenRun helpers. They then build the
 * activity and block in waitForUrl, because the portal load runs across the main looper and
 * background threads. Web views are reached by casting the activity's webViewManager to
 * WebViewPool. The BrowserCookies and ChromiumWebView shadows are switched on per test through
 * Config, to model cookie path scoping and plain-view focus, layout and scale.
 */
package com.telvovia.stbemu.activities;

import static com.telvovia.stbemu.activities.MainScreenRun.activate;
import static com.telvovia.stbemu.activities.MainScreenRun.addProfile;
import static com.telvovia.stbemu.activities.MainScreenRun.idleUntil;
import static com.telvovia.stbemu.activities.MainScreenRun.waitForUrl;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvovia.stb.emu.core.ui.impl.dialogs.web.HostNotFoundDialog;
import com.telvovia.stbemu.R;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCookieManager;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The two portals differ in host, so a test can tell which profile's address was loaded.
     */
    static final String A = "http://portal-a.test/c/", B = "http://portal-b.test/c/";

    /**
     * Passing null to waitForUrl accepts any current web view that has loaded an address, so this
     * suits a first launch in a test.
     */
    MainActivity launch(Intent intent) throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitForUrl(a, null);
        return a;
    }

    /**
     * This is the same intent the home launcher fires; tests add a "profile-id" extra to it to
     * open a profile other than the active one.
     */
    static Intent launcher() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * The pool hands out a new controller after a retry or re-init, so callers fetch it again
     * after each load rather than keeping the old one.
     */
    WebViewController web(MainActivity a) {
        return ((WebViewPool) a.webViewManager).currentWebView();
    }

    @Test
    public void createBindsToolbarMenuAndReceivers() throws Exception {
        // A false first-start flag keeps FirstStartDialogActivity from being started by this
        // launch.
        activate(addProfile("A", A), false);
        MainActivity a = launch(null);
        // The expected title is the app_title format filled with the app name and a fixed version
        // text.
        assertEquals(a.getString(R.string.app_title, a.getString(R.string.appName), "v2.0.15.02"),
                a.getDataBinder().toolbar.getTitle().toString());
        Menu menu = a.getDataBinder().toolbar.getMenu();
        // All four menu entries must be visible, not merely present in the menu.
        for (int id : new int[] {R.id.menu_settings, R.id.menu_profiles, R.id.menu_reload, R.id.menu_quick}) {
            assertTrue(menu.findItem(id).isVisible());
        }
        assertNotNull(menu.findItem(R.id.menu_settings).getIcon());
        assertNotNull(menu.findItem(R.id.menu_quick).getIcon());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, a.getRequestedOrientation());
        // containsAll lets the static player map hold extra ids beyond these four.
        assertTrue(PlayerManager.players.keySet().containsAll(List.of("exo", "ijk", "vlc", "mpv")));
        assertTrue(registered(a, a.hdmiController));
    }

    /**
     * Receivers are matched by identity, so an equal but separate receiver object does not count
     * as registered.
     */
    static boolean registered(Activity a, Object receiver) {
        return shadowOf(a.getApplication()).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver == receiver);
    }

    @Test
    public void startRunsTasksDrawerOverlayAndFirstStartDialogOnce() throws Exception {
        activate(addProfile("A", A), true);
        // Only create runs here, so the loading-step subscriber below is attached before start and
        // resume emit their steps.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        List<Object> steps = new ArrayList<>();
        // The lambda returns kotlin.Unit.INSTANCE because subscribe takes a Kotlin function type
        // that returns Unit.
        c.get().getLoadingSteps().subscribe(e -> { steps.add(e); return kotlin.Unit.INSTANCE; });
        MainActivity a = c.start().postCreate(null).resume().visible().get();
        // The subtitle and the configuration receiver appear only after background work, so the
        // looper is run until both are in place.
        idleUntil(() -> a.getDataBinder().toolbar.getSubtitle() != null && registered(a, a.getConfigurationReceiver()));
        // Only the first four steps are checked, in this order; later steps may follow.
        assertEquals(List.of(a.getString(R.string.msgSearchPortal), a.getString(R.string.msgInitializeBrowser),
                a.getString(R.string.msgManage), a.getString(R.string.msgStartPlayer)), steps.subList(0, 4));
        assertEquals("A", a.getDataBinder().toolbar.getSubtitle().toString());
        assertTrue(registered(a, a.getConfigurationReceiver()));
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.overlay_parent) instanceof TouchControlFragment);
        ShadowActivity sa = shadowOf(a);
        // With firstStart true, the first start opens FirstStartDialogActivity and then stores
        // firstStart as false.
        assertEquals(FirstStartDialogActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        assertFalse(((SettingsStore) a.settingsRepository).data.firstStart);
        // A full stop and restart cycle must not open the dialog again, since the stored flag is
        // now false.
        c.pause().stop().restart().start().resume();
        assertNull(sa.getNextStartedActivity());
        ((PlayerManager) a.getMediaPlayerHelper()).startMessages.emit("Cannot play");
        // The looper is idled so that the emitted player message reaches the main thread and is
        // shown as a toast.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Cannot play", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(4, a.getDataBinder().drawerList.getAdapter().getCount());
        // Position 3 with the menu_quick id opens the quick menu for a result; request code 1002
        // is also the code the other tests feed back to onActivityResult.
        a.getDataBinder().drawerList.performItemClick(null, 3, R.id.menu_quick);
        ShadowActivity.IntentForResult quick = sa.getNextStartedActivityForResult();
        assertEquals(1002, quick.requestCode);
    }

    @Test
    public void portalLoadsProfileRetriesUnknownHostAndReloads() throws Exception {
        // A is the active profile, but the profile-id extra names B, and B is expected to win.
        activate(addProfile("A", A), false);
        long b = addProfile("B", B);
        MainActivity a = launch(launcher().putExtra("profile-id", b));
        assertEquals(B, shadowOf(web(a)).getLastLoadedUrl());
        assertEquals("B", a.getDataBinder().toolbar.getSubtitle().toString());
        assertTrue(a.findViewById(R.id.video_surface).isShown());

        WebViewController first = web(a);
        // Calling onReceivedError directly with a main-frame request stands in for a failed DNS
        // lookup of the portal.
        WebViewClient client = shadowOf(first).getWebViewClient();
        client.onReceivedError(first, request(B), new WebResourceError() {
            @Override public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            @Override public CharSequence getDescription() { return "host"; }
        });
        Intent dialog = shadowOf(a).getNextStartedActivity();
        // The dialog is built from the intent the error started, so its retry button can be
        // clicked in the same run.
        HostNotFoundDialog d = Robolectric.buildActivity(HostNotFoundDialog.class, dialog).setup().get();
        d.findViewById(R.id.btn_retry).performClick();
        // The retry must bring up a new web view that loads B again, and must close the dialog.
        assertEquals(B, waitForUrl(a, first));
        assertTrue(d.isFinishing());

        WebViewController second = web(a);
        // An "init" action on a new intent re-initializes the browser; waiting on second proves
        // that a fresh web view was made.
        a.onNewIntent(new Intent().putExtra("action", "init"));
        assertEquals(B, waitForUrl(a, second));

        ((WebViewPool) a.webViewManager).webView(1).getSettings().setJavaScriptEnabled(false);
        // Returning from the quick menu with a cancel must turn JavaScript back on for web view 1,
        // which was switched off just before.
        a.onActivityResult(1002, Activity.RESULT_CANCELED, null);
        assertTrue(((WebViewPool) a.webViewManager).webView(1).getSettings().getJavaScriptEnabled());
    }

    @Test
    public void eachProfileGivesThePortalItsUserAgentAndMacCookie() throws Exception {
        WebViewController before = null;
        // Each row holds a portal, a model and a MAC; each launch uses its own profile.
        for (String[] box : new String[][] {{A, "MAG254", "00:1A:79:00:00:01"}, {B, "AuraHD", "00:1A:79:00:00:02"}}) {
            Profile p = new Profile(box[1], box[0]);
            p.model = box[1];
            p.macAddress = box[2];
            long id = addProfile(p);
            // Only the first profile is made active; the second is reached only through the
            // profile-id extra.
            if (before == null) activate(id, false);
            MainActivity a = Robolectric.buildActivity(MainActivity.class, launcher().putExtra("profile-id", id)).setup().get();
            // The previous controller is passed so that the first launch's web view, already
            // loaded, does not satisfy the second wait.
            assertEquals(box[0], waitForUrl(a, before));
            before = web(a);
            // The model must sit between spaces, just before "stbapp", in the user agent.
            assertTrue(before.getSettings().getUserAgentString().contains(" " + box[1] + " stbapp "));
            // The cookie for the portal address must be exactly this one pair, so no other cookie
            // may be set for that address.
            assertEquals("mac=" + box[2], CookieManager.getInstance().getCookie(box[0]));
        }
    }

    @Test
    public void unknownFirmwareLoadsThePortalWithTheModelsGenericUserAgent() throws Exception {
        // The firmware id matches no known firmware; the portal must still load, with a user agent
        // built from the model alone.
        Profile p = new Profile("Old backup", A);
        p.model = "MAG254";
        p.firmwareId = "retired";
        MainActivity a = launch(launcher().putExtra("profile-id", addProfile(p)));
        assertEquals(A, shadowOf(web(a)).getLastLoadedUrl());
        assertTrue(web(a).getSettings().getUserAgentString().contains(" MAG254 stbapp "));
    }

    /** Cookies kept as a browser keeps them: one set without a path goes only below its page's folder. */
    @Implements(CookieManager.class)
    public static class BrowserCookies extends ShadowCookieManager {
        /**
         * A null store gives java.net.CookieManager its own in-memory store, and ACCEPT_ALL keeps
         * every cookie, whatever its domain.
         */
        static final java.net.CookieManager jar = new java.net.CookieManager(null, java.net.CookiePolicy.ACCEPT_ALL);
        /**
         * RoboCookieManager is subclassed so that only setting and reading cookies go through the
         * jar, which applies Path scoping.
         */
        static final CookieManager manager = new RoboCookieManager() {
            @Override public void setCookie(String url, String value) {
                // A cookie string is fed to the jar as if it were a Set-Cookie response header for
                // that URL.
                try { jar.put(URI.create(url), Map.of("Set-Cookie", List.of(value))); } catch (IOException e) { throw new RuntimeException(e); }
            }
            @Override public String getCookie(String url) {
                // The jar answers with a "Cookie" entry; its values are joined with "; " as in a
                // request header.
                try { return String.join("; ", jar.get(URI.create(url), Map.of()).get("Cookie")); } catch (IOException e) { throw new RuntimeException(e); }
            }
        };
        /**
         * Replacing getInstance makes the app code and the test read the same jar.
         */
        @Implementation protected static CookieManager getInstance() { return manager; }
    }

    @Test
    @Config(shadows = BrowserCookies.class)
    public void macCookieReachesThePortalsServerFolder() throws Exception {
        // The portal sits under /stalker_portal/c/, while the check below reads from
        // /stalker_portal/server/, a sibling folder.
        Profile p = new Profile("Stalker", "http://stalker.test/stalker_portal/c/");
        p.macAddress = "00:1A:79:00:00:03";
        launch(launcher().putExtra("profile-id", addProfile(p)));
        // With a default path the cookie would reach only /stalker_portal/c/, so this passes only
        // if the app gives the cookie a path that covers /stalker_portal/.
        assertEquals("mac=00:1A:79:00:00:03", CookieManager.getInstance().getCookie("http://stalker.test/stalker_portal/server/load.php"));
    }

    @Test
    @Config(shadows = ChromiumWebView.class, qualifiers = "w960dp-h540dp")
    public void eachProfileLaysThePortalOutAtItsCanvasWidth() throws Exception {
        WebViewController before = null;
        for (String size : new String[] {"1280x720", "1920x1080"}) {
            Profile p = new Profile(size, A);
            p.displayResolution = size;
            MainActivity a = Robolectric.buildActivity(MainActivity.class, launcher().putExtra("profile-id", addProfile(p))).setup().get();
            waitForUrl(a, before);
            before = web(a);
            // initialScale is the percentage the app passed to setInitialScale, as captured by the
            // shadow.
            int scale = ((ChromiumWebView) Shadow.extract(before)).initialScale;
            // The scale must map 960 dp onto the profile's canvas width: for 1280 it must be 75
            // (96000 / 75 = 1280), and for 1920 it must be 50 (96000 / 50 = 1920).
            assertEquals(Integer.parseInt(size.split("x")[0]), 960 * 100 / scale);
        }
    }

    /**
     * The stub is a main-frame GET with no redirect, gesture or headers, so the error counts as a
     * failure of the page itself.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    /**
     * The event is a single-pointer ACTION_DOWN at x = 10 with down and event time both now; the
     * trailing arguments are meta state 0, the button state, precisions of 1, and device, edge
     * flags, source and flags all 0.
     */
    static MotionEvent down(float y, int tool, int buttons) {
        MotionEvent.PointerProperties p = new MotionEvent.PointerProperties();
        p.id = 0;
        p.toolType = tool;
        MotionEvent.PointerCoords xy = new MotionEvent.PointerCoords();
        xy.x = 10;
        xy.y = y;
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, new MotionEvent.PointerProperties[] {p},
                new MotionEvent.PointerCoords[] {xy}, 0, buttons, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void fingerTouchesPassThePanelRuleMouseIsNotEmittedPowerOnSentOnStop() throws Exception {
        activate(addProfile("A", A), false);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        waitForUrl(a, null);
        // The top panel is made visible and measured 120 px tall, so y = 50 falls inside it and y
        // = 200 falls below it.
        View panel = a.getDataBinder().topPanel.panelView;
        panel.setVisibility(View.VISIBLE);
        panel.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        MotionEvent inPanel = down(50, MotionEvent.TOOL_TYPE_FINGER, 0);
        a.dispatchTouchEvent(inPanel);
        // A finger touch inside the panel must not be recorded as the latest touch event.
        assertNotSame(inPanel, a.getTouchEvents().getLast());
        MotionEvent below = down(200, MotionEvent.TOOL_TYPE_FINGER, 0);
        a.dispatchTouchEvent(below);
        // A finger touch below the panel is recorded.
        assertSame(below, a.getTouchEvents().getLast());

        // A mouse press with the primary button is not recorded, so the latest event stays the
        // finger touch.
        a.dispatchTouchEvent(down(300, MotionEvent.TOOL_TYPE_MOUSE, MotionEvent.BUTTON_PRIMARY));
        assertSame(below, a.getTouchEvents().getLast());

        ((SettingsStore) a.settingsRepository).data.sendPowerEvent = true;
        // With sendPowerEvent set, stopping the activity must send BTN_POWER_ON to the web view's
        // input handler.
        c.pause().stop();
        assertEquals(RemoteButton.BTN_POWER_ON, web(a).getInputHandler().getLastButton());
    }

    @Test
    public void pictureInPictureHidesOverlayAndRaisesTheFrontView() throws Exception {
        activate(addProfile("A", A), false);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        waitForUrl(a, null);
        ((SettingsStore) a.settingsRepository).data.pipEnabled = true;
        // With pipEnabled set, pausing is expected to put the activity into picture-in-picture.
        c.pause();
        assertTrue(a.isInPictureInPictureMode());
        // The mode change callback is called directly, so the overlay and GUI hiding can be
        // checked at once.
        a.onPictureInPictureModeChanged(true);
        assertFalse(a.getOverlayVisible());
        assertFalse(((OverlayGuiManager) a.guiManager).getVisible());
        a.onPictureInPictureModeChanged(false);
        // Leaving picture-in-picture must put whichever view the player marks as front last among
        // its siblings, which draws it on top.
        View front = a.getPlayer().isOnFront() ? a.uiManager.videoView() : a.uiManager.browserView();
        android.view.ViewGroup parent = (android.view.ViewGroup) front.getParent();
        assertSame(front, parent.getChildAt(parent.getChildCount() - 1));
        // Out of full screen, entering picture-in-picture raises the video view and leaving it
        // raises the browser view.
        a.getPlayer().setFullScreen(false);
        a.onPictureInPictureModeChanged(true);
        assertSame(a.uiManager.videoView(), parent.getChildAt(parent.getChildCount() - 1));
        a.onPictureInPictureModeChanged(false);
        assertSame(a.uiManager.browserView(), parent.getChildAt(parent.getChildCount() - 1));
        a.getPlayer().setFullScreen(true);
        ((AppConfigImpl) a.config).actionHandler = new QuickMenuClose(RemoteButton.BTN_OK);
        a.onActivityResult(1002, Activity.RESULT_CANCELED, null);
        assertEquals(RemoteButton.BTN_OK, web(a).getInputHandler().getLastButton());
    }

    /** Chromium's side of a web view, which Robolectric's web view leaves out: it sizes, takes focus and gets keys as any view, and keeps its initial scale. */
    @Implements(WebView.class)
    public static class ChromiumWebView extends ShadowWebView {
        /**
         * The real WebView is the receiver for the reflector calls below.
         */
        @RealObject WebView real;
        /**
         * This stays 0 until the app calls setInitialScale.
         */
        int initialScale;
        @Implementation protected void setInitialScale(int scale) { initialScale = scale; }
        @Implementation protected boolean requestFocus(int direction, Rect rect) { return reflector(AsView.class, real).requestFocus(direction, rect); }
        @Implementation protected boolean dispatchKeyEvent(KeyEvent e) { return reflector(AsView.class, real).dispatchKeyEvent(e); }
        @Implementation protected void onMeasure(int width, int height) { reflector(AsView.class, real).onMeasure(width, height); }
        @Implementation protected boolean setFrame(int l, int t, int r, int b) { return reflector(AsView.class, real).setFrame(l, t, r, b); }
    }

    @ForType(View.class)
    interface AsView {
        @Direct boolean requestFocus(int direction, Rect rect);
        @Direct boolean dispatchKeyEvent(KeyEvent e);
        @Direct void onMeasure(int width, int height);
        @Direct boolean setFrame(int l, int t, int r, int b);
    }

    @Test
    @Config(shadows = ChromiumWebView.class)
    public void webViewTakesFocusWhenThePortalLoadsAndOnResumeAndGetsUnmappedKeys() throws Exception {
        activate(addProfile("A", A), false);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launcher()).setup();
        MainActivity a = c.get();
        waitForUrl(a, null);
        // The first child of the overlay fragment's view takes focus, so the checks below show the
        // web view taking focus back.
        View touch = ((android.view.ViewGroup) a.getSupportFragmentManager().findFragmentById(R.id.overlay_parent).getView()).getChildAt(0);
        assertTrue(touch.requestFocus());
        a.onNewIntent(new Intent().putExtra("action", "init"));
        // Only a freshly loaded web view counts, so the focus check is made after the re-init
        // load.
        waitForUrl(a, web(a));
        assertTrue(web(a).isFocused());
        assertTrue(touch.requestFocus());
        // A pause and resume after focus has moved away must hand focus back to the web view.
        c.pause().resume();
        assertTrue(web(a).isFocused());
        List<Integer> keys = new ArrayList<>();
        // The listener records the key code and returns false, since add returns true, so the key
        // is not consumed.
        web(a).setOnKeyListener((v, code, e) -> !keys.add(code));
        // KEYCODE_A is expected to reach the web view's key listener.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertEquals(List.of(KeyEvent.KEYCODE_A), keys);
    }

    @Test
    public void backKeyClosesTheMainScreen() throws Exception {
        activate(addProfile("A", A), false);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launcher()).setup();
        // Both BACK down and up are sent, since the close happens only after the full press.
        c.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        c.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(c.get().isFinishing());
        // The activity is torn down and the looper drained, so work it posted runs inside this
        // test.
        c.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
