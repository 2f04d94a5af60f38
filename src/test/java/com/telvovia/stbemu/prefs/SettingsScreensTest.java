package com.telvovia.stbemu.prefs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.LocaleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.*;
import org.robolectric.RuntimeEnvironment;

import com.telvovia.stbemu.R;
import com.telvovia.stbemu.activities.ProfileArgs;
import com.telvovia.stbemu.activities.SettingsActivity;
import com.telvovia.stbemu.keymap.KeymapActivity;
import com.telvovia.stbemu.prefs.fragments.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private static AppContainer app() {
        return AppContainer.getAppComponent();
    }

    private SettingsActivity open(Class<?> screen, Profile profile) {
        Intent intent = new Intent(ctx, SettingsActivity.class).putExtra(SettingsActivity.EXTRA_FRAGMENT, screen.getName());
        if (profile != null) intent.putExtra(SettingsActivity.EXTRA_ARGS, new ProfileArgs(profile.uuid));
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    private static <T extends Fragment> T shown(SettingsActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return (T) a.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    private Profile newProfile(String name) {
        Profile p = new Profile(name, "http://portal.test/c/");
        ((ProfileRepository) app().getProfileRepositoryProvider().get()).save(p);
        return p;
    }

    private Profile stored(Profile p) {
        return ((ProfileRepository) app().getProfileRepositoryProvider().get()).findById(p.id);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    private static String texts(View v) {
        String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    /** Edits a preference as its dialog does: the change listener may refuse the value. */
    private static void edit(EditTextPreference pref, String text) {
        if (pref.callChangeListener(text)) pref.setText(text);
    }

    @Test
    public void rootHidesDebugAndUpdateAndOpensKeymap() {
        SettingsActivity a = open(SettingsFragment.class, null);
        SettingsFragment f = shown(a);
        assertNull(f.findPreference("key_debug_options"));
        assertNull(f.findPreference("app_update_header"));
        assertNull(f.findPreference("save_restore_settings"));
        f.findPreference("key_configuration_header").performClick();
        assertEquals(KeymapActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        f.findPreference("common_settings_header").performClick();
        assertTrue(shown(a) instanceof CommonSettingsFragment);
    }

    @Test
    public void saveRestoreStaysWhenSignatureMatches() {
        byte[] cert = Base64.decode("MIIBTDCB86ADAgECAghD0dIpdYlvsTAKBggqhkjOPQQDAjAaMRgwFgYDVQQDEw9TVEIgRW11IHJlbGVhc2UwIBcNMjYxMjE2MDczOTQzWhgPMjA1NDA1MDMwNzM5NDNaMBoxGDAWBgNVBAMTD1NUQiBFbXUgcmVsZWFzZTBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABBvWE28rdMVF7ic8p6enZ6YqLDiHgpcMAkHKlh7VXLowqmSyR8aMzLE28vx/QLZFjCVqvYHAy0mQFbyn3uKI3F2jITAfMB0GA1UdDgQWBBTR110Tos2GFB/aQM6659+q7ehVFDAKBggqhkjOPQQDAgNIADBFAiAETIZ7Ci5BETzSBHqQQhJV/b9RMu3HeQJIzhLiduoVoQIhAPqwF1wSb2T2VAocl2CtiUu6Nuck9FAqHk6QaH1cWkbx", 0);
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).signatures =
                new Signature[]{new Signature(cert)};
        SettingsFragment f = shown(open(SettingsFragment.class, null));
        assertNotNull(f.findPreference("save_restore_settings"));
    }

    @Test
    public void commonAppliesLanguageAndRestartsRemoteControl() {
        CommonSettingsFragment f = shown(open(CommonSettingsFragment.class, null));
        ListPreference lang = f.findPreference("app_language");
        lang.setValue("de");
        SettingsRepository settings = (SettingsRepository) app().getSettingsRepositoryProvider().get();
        assertEquals("de", settings.current().appLanguage);
        assertEquals("de", ctx.getSystemService(LocaleManager.class).getApplicationLocales().toLanguageTags());
        ((CheckBoxPreference) f.findPreference("rc_enabled")).setChecked(false);
        assertFalse(settings.current().rcEnabled);
        assertEquals(ctx.getString(R.string.rc_disabled_notice), ShadowToast.getTextOfLatestToast());
        ((EditTextPreference) f.findPreference("rc_device_name")).setText("Living room");
        assertEquals("Living room", settings.current().rcDeviceName);
        assertEquals(ctx.getString(R.string.rc_restart_notice), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsYearAndPlayerOpensMpvSettings() {
        AboutFragment about = shown(open(AboutFragment.class, null));
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        assertTrue(texts(about.getView()).contains(year));
        SettingsActivity a = open(PlayerSettingsFragment.class, null);
        find(((Fragment) shown(a)).getView(), Button.class).performClick();
        MpvPlayerSettingsFragment mpv = shown(a);
        ((ListPreference) mpv.findPreference("mpv_hwdec")).setValue("no");
        assertEquals("no", ctx.getSharedPreferences("mpv_player_settings", 0).getString("mpv_hwdec", null));
    }

    @Test
    public void profilesRowMakesActiveAndOpensMagPreferences() {
        Profile first = newProfile("First"), second = newProfile("Second");
        SettingsActivity a = open(ProfilesFragment.class, null);
        ListView list = find(((Fragment) shown(a)).getView(), ListView.class);
        ProfilesAdapter adapter = (ProfilesAdapter) list.getAdapter();
        assertEquals(2, adapter.getCount());
        adapter.getView(1, null, list).findViewById(R.id.profile_active).performClick();
        assertEquals(second.id, ((SettingsStore) app().getSettingsRepositoryProvider().get()).data.profileId);
        adapter.getView(0, null, list).findViewById(R.id.profile_name).performClick();
        MagPreferencesFragment mag = shown(a);
        assertEquals(first.id, mag.mProfile.id);
    }

    @Test
    public void magRefusesBadPortalUrlAndRegeneratesDeviceId() {
        Profile p = newProfile("Box");
        MagPreferencesFragment f = shown(open(MagPreferencesFragment.class, p));
        EditTextPreference url = f.findPreference("portal_url");
        edit(url, "not a url");
        assertEquals("http://portal.test/c/", stored(p).portalUrl);
        edit(url, "https://tv.example.org/stalker_portal/c/");
        assertEquals("https://tv.example.org/stalker_portal/c/", stored(p).portalUrl);
        edit(f.findPreference("device_id_seed"), "abc");
        assertEquals("BA7816BF8F01CFEA414140DE5DAE2223B00361A396177A9CB410FF61F20015AD", stored(p).deviceId);
        f.findPreference("reset_device_id_btn").performClick();
        assertEquals("", stored(p).deviceIdSeed);
        assertNotEquals("BA7816BF8F01CFEA414140DE5DAE2223B00361A396177A9CB410FF61F20015AD", stored(p).deviceId);
    }

    @Test
    public void magRefusesBadMacAddress() {
        Profile p = newProfile("Box");
        MagPreferencesFragment f = shown(open(MagPreferencesFragment.class, p));
        edit(f.findPreference("mac_address"), "00:1A:79:zz:00:01");
        assertEquals("", stored(p).macAddress);
        edit(f.findPreference("mac_address"), "00:1A:79:12:34:56");
        assertEquals("00:1A:79:12:34:56", stored(p).macAddress);
    }

    @Test
    public void deviceIdPreferencesFollowVisibilityRules() {
        MagPreferencesFragment f = shown(open(MagPreferencesFragment.class, newProfile("Box")));
        Preference id = f.findPreference("device_id"), id2 = f.findPreference("device_id2");
        CheckBoxPreference send = f.findPreference("send_device_id"), custom = f.findPreference("device_custom_dev_id2");
        send.setChecked(false);
        assertFalse(id.isEnabled() || custom.isEnabled() || id2.isEnabled());
        ((CheckBoxPreference) f.findPreference("use_mac_based_device_id")).setChecked(false);
        send.setChecked(true);
        assertTrue(id.isEnabled() && custom.isEnabled());
        assertFalse(id2.isEnabled());
        custom.setChecked(true);
        assertTrue(id2.isEnabled() && f.findPreference("device_signature").isEnabled());
        ((CheckBoxPreference) f.findPreference("use_mac_based_device_id")).setChecked(true);
        assertFalse(id.isEnabled());
    }

    @Test
    public void lockedAndRemovedListsApply() {
        MagPreferencesFragment.lockedPreferenceKeys.add("portal_url");
        MagPreferencesFragment.removedPreferencePaths.add("mac_address/");
        try {
            MagPreferencesFragment f = shown(open(MagPreferencesFragment.class, newProfile("Box")));
            assertFalse(f.findPreference("portal_url").isEnabled());
            assertNull(f.findPreference("mac_address"));
        } finally {
            MagPreferencesFragment.lockedPreferenceKeys.clear();
            MagPreferencesFragment.removedPreferencePaths.clear();
        }
    }

    @Test
    public void installButtonRemovesInstalledPortal() throws Exception {
        Profile p = newProfile("Box");
        File webroot = new File(ctx.getFilesDir(), p.uuid + "/webroot");
        assertTrue(webroot.mkdirs() && new File(webroot, "index.html").createNewFile());
        MagPreferencesFragment f = shown(open(MagPreferencesFragment.class, p));
        Preference button = f.findPreference("install_portal_button");
        assertEquals(ctx.getString(R.string.remove_portal_title), button.getTitle().toString());
        button.performClick();
        assertFalse(webroot.exists());
        assertEquals(ctx.getString(R.string.install_portal_title), button.getTitle().toString());
    }

    @Test
    public void keymapAddsAndRemovesMapping() {
        KeymapActivity a = Robolectric.buildActivity(KeymapActivity.class).setup().get();
        a.binding.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F5));
        a.addKey.actionSpinner.setSelection(RemoteButton.BTN_RED.ordinal());
        a.addKey.saveButton.performClick();
        assertEquals(RemoteButton.BTN_RED, KeymapActivity.findMappedButton(a, KeyEvent.KEYCODE_F5));
        ListView list = a.binding.keyMapList;
        assertEquals(1, list.getAdapter().getCount());
        find(list.getAdapter().getView(0, null, list), Button.class).performClick();
        assertNull(KeymapActivity.findMappedButton(a, KeyEvent.KEYCODE_F5));
    }
}
