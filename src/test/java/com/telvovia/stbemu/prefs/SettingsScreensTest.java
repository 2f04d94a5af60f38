/*
 * Tests for the settings screens: each opens SettingsActivity with a "fragment" extra naming the
 * screen class, and for profile screens a ProfileArgs holding the profile's uuid. Preferences are
 * driven as their dialogs would drive them, through callChangeListener so that a refusal stops the
 * change. The tests then check the stores, toasts, dialogs and the next screen shown. shown idles
 * the main looper before reading the settings_container fragment, since fragment changes are
 * posted. The fields are the same app-component stores the activity uses, so changes made through
 * the UI can be read back directly.
 */
package com.telvovia.stbemu.prefs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.LocaleManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.*;

import com.telvovia.stbemu.R;
import com.telvovia.stbemu.activities.ProfileArgs;
import com.telvovia.stbemu.activities.SettingsActivity;
import com.telvovia.stbemu.keymap.KeymapActivity;
import com.telvovia.stbemu.prefs.fragments.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final ProfileRepository profiles = (ProfileRepository) AppContainer.getAppComponent().getProfileRepositoryProvider().get();
    private final SettingsStore settings = (SettingsStore) AppContainer.getAppComponent().getSettingsRepositoryProvider().get();

    private SettingsActivity open(Class<?> screen, Profile p) {
        return launch(screen, p).get();
    }

    private ActivityController<SettingsActivity> launch(Class<?> screen, Profile p) {
        // The screen is named by its class name, which SettingsActivity uses to pick the fragment
        // to show.
        Intent i = new Intent(ctx, SettingsActivity.class).putExtra("fragment", screen.getName());
        // Only the uuid travels in the arguments; the screen looks the profile up from it.
        if (p != null) i.putExtra("fragment_args", new ProfileArgs(p.uuid));
        return Robolectric.buildActivity(SettingsActivity.class, i).setup();
    }

    /**
     * The cast is unchecked, and a caller that names the wrong type fails with ClassCastException
     * at the point of use.
     */
    private static <T extends Fragment> T shown(SettingsActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return (T) a.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    private Profile profile(String name) {
        Profile p = new Profile(name, "http://portal.test/c/");
        // The profile is stored before any screen opens, so the screens can find it.
        profiles.save(p);
        return p;
    }

    /**
     * The search is depth-first in child order; it returns the first view of that type, or null if
     * there is none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    /** As the preference dialog does: the change listener may refuse the text. */
    private static void edit(Preference pref, String text) {
        // If the listener refuses the text, it is not set, so nothing is stored.
        if (pref.callChangeListener(text)) ((EditTextPreference) pref).setText(text);
    }

    /** As the list dialog does. */
    private static void choose(Preference pref, String value) {
        if (pref.callChangeListener(value)) ((ListPreference) pref).setValue(value);
    }

    @Test
    public void rootRemovesHeadersAndUnsignedSaveRestoreAndOpensKeymap() {
        SettingsActivity a = open(SettingsFragment.class, null);
        SettingsFragment f = shown(a);
        // The debug, update and save/restore entries must all be absent from the root screen.
        assertNull(f.findPreference("key_debug_options"));
        assertNull(f.findPreference("app_update_header"));
        assertNull(f.findPreference("save_restore_settings"));
        f.findPreference("key_configuration_header").performClick();
        assertEquals(KeymapActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        f.findPreference("common_settings_header").performClick();
        assertTrue(shown(a) instanceof CommonSettingsFragment);
        // A different package signature is installed, and a freshly opened root screen must still
        // hide save and restore.
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).signatures = new Signature[]{new Signature("30820102")};
        assertNull(((SettingsFragment) shown(open(SettingsFragment.class, null))).findPreference("save_restore_settings"));
    }

    @Test
    public void commonAppliesLanguageAndRestartsRemoteControl() {
        CommonSettingsFragment f = shown(open(CommonSettingsFragment.class, null));
        ((ListPreference) f.findPreference("app_language")).setValue("de");
        // The language is both stored and applied to the app locales.
        assertEquals("de", settings.current().appLanguage);
        assertEquals("de", ctx.getSystemService(LocaleManager.class).getApplicationLocales().toLanguageTags());
        ((CheckBoxPreference) f.findPreference("rc_enabled")).setChecked(false);
        // Switching the remote control off stores the flag and shows the disabled notice.
        assertFalse(settings.current().rcEnabled);
        assertEquals(ctx.getString(R.string.rc_disabled_notice), ShadowToast.getTextOfLatestToast());
        // Renaming the device stores the name and shows the restart notice.
        edit(f.findPreference("rc_device_name"), "Living room");
        assertEquals("Living room", settings.current().rcDeviceName);
        assertEquals(ctx.getString(R.string.rc_restart_notice), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsYearAndPlayerOpensMpvSettings() {
        View about = ((Fragment) shown(open(AboutFragment.class, null))).getView();
        // The second child of the about view must contain the current year.
        assertTrue(((TextView) ((ViewGroup) about).getChildAt(1)).getText().toString()
                .contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
        SettingsActivity a = open(PlayerSettingsFragment.class, null);
        // The first button in the player screen opens the mpv screen, which writes to its own
        // shared preferences file.
        find(((Fragment) shown(a)).getView(), Button.class).performClick();
        ((ListPreference) ((MpvPlayerSettingsFragment) shown(a)).findPreference("mpv_hwdec")).setValue("no");
        assertEquals("no", ctx.getSharedPreferences("mpv_player_settings", 0).getString("mpv_hwdec", null));
    }

    @Test
    public void profilesRowMakesActiveAndOpensMagPreferences() {
        Profile first = profile("First"), second = profile("Second");
        SettingsActivity a = open(ProfilesFragment.class, null);
        ListView list = find(((Fragment) shown(a)).getView(), ListView.class);
        // There is one row per stored profile, so rows n-1 and n-2 are taken to be Second and
        // First in insertion order.
        int n = list.getAdapter().getCount();
        assertEquals(profiles.getAll().size(), n);
        // Tapping the active marker makes that row's profile the active one.
        list.getAdapter().getView(n - 1, null, list).findViewById(R.id.profile_active).performClick();
        assertEquals(second.id, settings.data.profileId);
        // Tapping the name opens MagPreferencesFragment for that row's profile.
        list.getAdapter().getView(n - 2, null, list).findViewById(R.id.profile_name).performClick();
        assertEquals(first.id, ((MagPreferencesFragment) shown(a)).mProfile.id);
    }

    @Test
    public void magRefusesBadPortalUrlAndMacAndRegeneratesDeviceId() {
        Profile p = profile("Box");
        MagPreferencesFragment f = shown(open(MagPreferencesFragment.class, p));
        // Both values must be refused, so the URL stays at its stored value and the MAC stays
        // empty.
        edit(f.findPreference("portal_url"), "not a url");
        edit(f.findPreference("mac_address"), "00:1A:79:zz:00:01");
        assertEquals("http://portal.test/c/", profiles.findById(p.id).portalUrl);
        assertEquals("", profiles.findById(p.id).macAddress);
        edit(f.findPreference("portal_url"), "https://tv.example.org/c/");
        edit(f.findPreference("mac_address"), "00:1A:79:12:34:56");
        assertEquals("https://tv.example.org/c/", profiles.findById(p.id).portalUrl);
        assertEquals("00:1A:79:12:34:56", profiles.findById(p.id).macAddress);
        // A seed of "abc" must give this fixed device id.
        edit(f.findPreference("device_id_seed"), "abc");
        assertEquals("BA7816BF8F01CFEA414140DE5DAE2223B00361A396177A9CB410FF61F20015AD", profiles.findById(p.id).deviceId);
        // The reset clears the seed and the device id must change.
        f.findPreference("reset_device_id_btn").performClick();
        assertEquals("", profiles.findById(p.id).deviceIdSeed);
        assertNotEquals("BA7816BF8F01CFEA414140DE5DAE2223B00361A396177A9CB410FF61F20015AD", profiles.findById(p.id).deviceId);
    }

    @Test
    public void magResetHashesNewMacAndModelChangeKeepsResolution() {
        Profile p = profile("Box");
        MagPreferencesFragment f = shown(open(MagPreferencesFragment.class, p));
        // For each MAC the reset sets the device id to DeviceIdGenerator.sha256 of the MAC's
        // bytes, so a new MAC gives a new id.
        for (String mac : new String[]{"00:1A:79:12:34:56", "00:1A:79:AB:CD:EF"}) {
            edit(f.findPreference("mac_address"), mac);
            f.findPreference("reset_device_id_btn").performClick();
            assertEquals(DeviceIdGenerator.sha256(mac.getBytes()), profiles.findById(p.id).deviceId);
        }
        ListPreference model = f.findPreference("stb_model");
        // Each resolution is picked before the model, and changing the model must leave the chosen
        // resolution stored.
        for (String[] pick : new String[][]{{"1920x1080", "MAG254"}, {"720x576", "MAG322"}}) {
            ((ListPreference) f.findPreference("display_resolution")).setValue(pick[0]);
            if (model.callChangeListener(pick[1])) model.setValue(pick[1]);
            assertEquals(pick[0], profiles.findById(p.id).displayResolution);
        }
    }

    @Test
    public void magStoresModelChosenFromList() {
        Profile p = profile("Box");
        MagPreferencesFragment f = shown(open(MagPreferencesFragment.class, p));
        // Only the last pick is kept.
        choose(f.findPreference("stb_model"), "MAG322");
        choose(f.findPreference("stb_model"), "MAG254");
        assertEquals("MAG254", profiles.findById(p.id).model);
    }

    @Test
    public void magCustomFirmwareStoredAndUnlocksResolution() {
        Profile p = profile("Box");
        MagPreferencesFragment f = shown(open(MagPreferencesFragment.class, p));
        // Custom firmware is stored by its id and enables the resolution choice.
        choose(f.findPreference("firmware"), "custom");
        assertEquals("custom", profiles.findById(p.id).firmwareId);
        assertTrue(f.findPreference("display_resolution").isEnabled());
        choose(f.findPreference("display_resolution"), "1920x1080");
        assertEquals("1920x1080", profiles.findById(p.id).displayResolution);
    }

    @Test
    public void magTakesFirstModelAndResolutionInPlaceOfUnknownOnes() {
        // The model and resolution are stored as unknown values before the screen opens.
        Profile p = profile("Box");
        p.model = "MAG999";
        p.displayResolution = "800x600";
        profiles.save(p);
        MagPreferencesFragment f = shown(open(MagPreferencesFragment.class, p));
        // Opening the screen stores MAG200 in place of the unknown model and shows "system" for
        // the unknown resolution.
        assertEquals("MAG200", profiles.findById(p.id).model);
        assertEquals("system", ((ListPreference) f.findPreference("display_resolution")).getValue());
    }

    @Test
    public void magRefusesMacWithSpacesAround() {
        Profile p = profile("Box");
        MagPreferencesFragment f = shown(open(MagPreferencesFragment.class, p));
        // Surrounding spaces are not trimmed; the MAC is refused and stays empty.
        edit(f.findPreference("mac_address"), " 00:1A:79:00:00:0A ");
        assertEquals("", profiles.findById(p.id).macAddress);
    }

    @Test
    public void deviceIdPreferencesFollowVisibilityRules() {
        MagPreferencesFragment f = shown(open(MagPreferencesFragment.class, profile("Box")));
        Preference id = f.findPreference("device_id"), id2 = f.findPreference("device_id2");
        CheckBoxPreference send = f.findPreference("send_device_id"), custom = f.findPreference("device_custom_dev_id2"),
                byMac = f.findPreference("use_mac_based_device_id");
        // Each step sets a box and checks which id preferences are enabled after it.
        byMac.setChecked(false);
        assertFalse(id.isEnabled() || custom.isEnabled() || id2.isEnabled());
        send.setChecked(true);
        assertTrue(id.isEnabled() && custom.isEnabled() && !id2.isEnabled());
        custom.setChecked(true);
        assertTrue(id2.isEnabled() && f.findPreference("device_signature").isEnabled());
        byMac.setChecked(true);
        assertFalse(id.isEnabled());
    }

    @Test
    public void magInstallsPortalArchiveThenRemovesIt() throws Exception {
        Profile p = profile("Box");
        Preference button = ((MagPreferencesFragment) shown(open(MagPreferencesFragment.class, p))).findPreference("install_portal_button");
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // A zip holding only index.html is placed in Downloads for the installer to find.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(downloads, "portal.zip")))) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write("<html/>".getBytes());
        }
        button.performClick();
        // The first entry of the chooser dialog is picked, which starts the copy with a progress
        // dialog.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // The looper is idled up to 50 times, 100 ms apart, until the progress dialog closes.
        for (int i = 0; i < 50 && progress.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The archive is unpacked into the profile's webroot folder, named by its uuid.
        assertTrue(new File(ctx.getFilesDir(), p.uuid + "/webroot/index.html").exists());
        assertEquals(ctx.getString(R.string.remove_portal_title), button.getTitle().toString());
        assertEquals(ctx.getString(R.string.remove_portal_summary), button.getSummary().toString());
        // A second click removes the whole webroot and sets the button's texts back to install.
        button.performClick();
        assertFalse(new File(ctx.getFilesDir(), p.uuid + "/webroot").exists());
        assertEquals(ctx.getString(R.string.install_portal_title), button.getTitle().toString());
        assertEquals(ctx.getString(R.string.install_portal_summary), button.getSummary().toString());
    }

    @Test
    public void leavingMagScreenDuringPortalCopyThrowsNothing() throws Exception {
        Profile p = profile("Box");
        ActivityController<SettingsActivity> c = launch(MagPreferencesFragment.class, p);
        Preference button = ((MagPreferencesFragment) shown(c.get())).findPreference("install_portal_button");
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // An empty archive is enough to start the copy.
        new ZipOutputStream(new FileOutputStream(new File(downloads, "portal.zip"))).close();
        button.performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // The activity is destroyed while the copy may still run, and the sleep gives the copy
        // time to end.
        c.pause().stop().destroy();
        Thread.sleep(1000);
        Throwable[] thrown = {null};
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler old = main.getUncaughtExceptionHandler();
        // Anything thrown while the posted callbacks run is caught here, and the old handler is
        // put back afterwards.
        main.setUncaughtExceptionHandler((t, e) -> thrown[0] = e);
        shadowOf(Looper.getMainLooper()).idle();
        main.setUncaughtExceptionHandler(old);
        assertNull(thrown[0]);
    }

    @Test
    public void magMediaPlayerOfActiveProfileSwitchesPlayerAtOnce() {
        Profile p = profile("Box");
        ((AppConfigImpl) AppContainer.getAppComponent().getConfigProvider().get()).profile = p;
        PlayerManager players = (PlayerManager) AppContainer.getAppComponent().getMediaPlayerHelperProvider().get();
        ListPreference media = ((MagPreferencesFragment) shown(open(MagPreferencesFragment.class, p))).findPreference("media_player");
        media.setValue("external");
        // The player object and its id change at once, with no restart.
        assertTrue(players.player instanceof ExternalPlayer);
        assertEquals("external", players.playerId);
        media.setValue("internal");
        assertTrue(players.player instanceof BuiltInPlayer);
        assertEquals("internal", players.playerId);
        assertEquals("internal", profiles.findById(p.id).mediaPlayer);
    }

    @Test
    public void keymapAddsAndRemovesMapping() {
        KeymapActivity a = Robolectric.buildActivity(KeymapActivity.class).setup().get();
        a.binding.addButton.performClick();
        // F5 is pressed in the add-key dialog so it is captured as the key to map.
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F5));
        // The spinner is set by the enum ordinal, which relies on the spinner listing the buttons
        // in enum order.
        a.addKey.actionSpinner.setSelection(RemoteButton.BTN_RED.ordinal());
        a.addKey.saveButton.performClick();
        assertEquals(RemoteButton.BTN_RED, KeymapActivity.findMappedButton(a, KeyEvent.KEYCODE_F5));
        ListView list = a.binding.keyMapList;
        // The first row's button removes the mapping, so F5 maps to nothing again.
        find(list.getAdapter().getView(0, null, list), Button.class).performClick();
        assertNull(KeymapActivity.findMappedButton(a, KeyEvent.KEYCODE_F5));
    }
}
