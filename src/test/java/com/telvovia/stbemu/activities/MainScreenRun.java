package com.telvovia.stbemu.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContainer;
import unnamed.PlayerManager;
import unnamed.Profile;
import unnamed.SettingsStore;
import unnamed.WebViewController;
import unnamed.WebViewPool;

/**
 * Starts the app the way the launcher does, under Robolectric, with one profile whose portal is
 * -Dportal=URL (several, comma-separated: one profile and one launch each), and prints what the
 * main screen shows: mvn -B test -Dtest=MainScreenRun -Dportal=http://a.example/c/,http://b.example/c/
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenRun {
    @Test
    public void run() throws Exception {
        String[] portals = System.getProperty("portal", "http://127.0.0.1/stalker_portal/c/,http://localhost/portal2/c/").split(",");
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends android.app.Activity> main =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(android.app.Activity.class);
        for (int i = 0; i < portals.length; i++) {
            long id = addProfile("Portal " + (i + 1), portals[i].trim());
            activate(id, false);
            Intent intent = new Intent(launcher).putExtra("profile-id", id);
            WebViewController before = ((WebViewPool) AppContainer.appComponent.getWebViewManagerProvider().get()).currentWebView();
            MainActivity activity = (MainActivity) Robolectric.buildActivity(main, intent).setup().get();
            String url = waitForUrl(activity, before);
            System.out.println("Profile: Portal " + (i + 1));
            System.out.println("Toolbar title: " + activity.getDataBinder().toolbar.getTitle());
            System.out.println("Web view loaded: " + url);
            System.out.println("Current player: " + ((PlayerManager) activity.mediaPlayerHelper).playerId
                    + " (" + activity.getPlayer().getClass().getName() + ")");
        }
    }

    /** Stores a profile (off the main thread, as the app does) and returns its id. */
    static long addProfile(String name, String url) throws InterruptedException {
        return addProfile(new Profile(name, url));
    }

    static long addProfile(Profile profile) throws InterruptedException {
        long[] id = new long[1];
        Thread t = new Thread(() -> id[0] = AppContainer.appComponent.getProfileRepositoryProvider().get()
                .insert(profile));
        t.start();
        t.join();
        return id[0];
    }

    /** Makes the profile the active one and sets whether this is the app's first start. */
    static void activate(long id, boolean firstStart) {
        SettingsStore store = (SettingsStore) AppContainer.appComponent.getSettingsRepositoryProvider().get();
        store.data.profileId = id;
        store.data.firstStart = firstStart;
        store.writer.save(store.data);
    }

    /** Runs the main looper until a web view other than previous is current and has loaded an address. */
    static String waitForUrl(MainActivity activity, WebViewController previous) throws InterruptedException {
        WebViewPool pool = (WebViewPool) activity.webViewManager;
        idleUntil(() -> pool.currentWebView() != previous && pool.currentWebView() != null
                && shadowOf(pool.currentWebView()).getLastLoadedUrl() != null);
        return pool.currentWebView() == null ? null : shadowOf(pool.currentWebView()).getLastLoadedUrl();
    }

    /** Runs the main looper, letting background work go on, until the condition holds (5 s at most). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
