/*
 * Hand-written field injection: each method fetches the app component from AppContainer, checks
 * the fragment's class and assigns the matching objects from the component's providers, casting
 * each to the field's type. Fragments of any other class are left untouched, so a caller must use
 * the method that covers its fragment's class.
 */
package unnamed;

import com.telvovia.stbemu.prefs.fragments.CommonSettingsFragment;
import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment;
import com.telvovia.stbemu.prefs.fragments.ProfilesFragment;
import com.telvovia.stbemu.wizards.CreateProfileStep1Fragment;

/** Hands a fragment the app component's objects that it holds in its fields. */
public final class FragmentHelper {
    public static void inject(Object fragment) {
        AppContainer component = AppContainer.getAppComponent();
        // Only one branch runs; a CreateProfileStep1Fragment gets just the firmware registrar.
        if (fragment instanceof CommonSettingsFragment) {
            CommonSettingsFragment f = (CommonSettingsFragment) fragment;
            f.remoteControlManager = (RemoteControlManager) component.getRemoteControlManagerProvider().get();
            f.repository = (SettingsRepository) component.getSettingsRepositoryProvider().get();
        } else if (fragment instanceof CreateProfileStep1Fragment) {
            ((CreateProfileStep1Fragment) fragment).firmwareRegistrar = (FirmwareRegistrar) component.getFirmwareRegistrarProvider().get();
        }
    }

    /**
     * Covers ProfilesFragment and MagPreferencesFragment, the classes that inject does not check
     * for.
     */
    public static void injectDependency(Object fragment) {
        AppContainer component = AppContainer.getAppComponent();
        if (fragment instanceof ProfilesFragment) {
            ProfilesFragment f = (ProfilesFragment) fragment;
            f.settingsRepository = (SettingsRepository) component.getSettingsRepositoryProvider().get();
            f.profileProfileRepository = (ProfileRepository) component.getProfileRepositoryProvider().get();
        } else if (fragment instanceof MagPreferencesFragment) {
            MagPreferencesFragment f = (MagPreferencesFragment) fragment;
            // Each get() result is cast to the field's type, so a provider that returns another
            // class fails here with ClassCastException.
            f.config = (AppConfig) component.getConfigProvider().get();
            f.profileRepository = (ProfileRepository) component.getProfileRepositoryProvider().get();
            f.mediaPlayerHelper = (MediaPlayerHelper) component.getMediaPlayerHelperProvider().get();
            f.firmwareRegistrar = (FirmwareRegistrar) component.getFirmwareRegistrarProvider().get();
        }
    }

    /**
     * Takes RemoteControlFragment directly, so it needs no class check and sets all three fields
     * each time.
     */
    public static void prepare(RemoteControlFragment fragment) {
        AppContainer component = AppContainer.getAppComponent();
        fragment.webViewManager = (WebViewManager) component.getWebViewManagerProvider().get();
        fragment.mediaPlayerHelper = (MediaPlayerHelper) component.getMediaPlayerHelperProvider().get();
        fragment.guiManager = (GuiManager) component.getGuiManagerProvider().get();
    }
}
