/*
 * Fills the fields of a quick menu activity from the app component. Each field is set to what the
 * component's matching provider returns, cast to the field's type.
 */
package unnamed;

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu;

/** Hands an activity the app component's objects that it holds in its fields. */
public final class Injector {
    public static void inject(Object activity) {
        // Any other activity type is left untouched, so a call with a different activity does
        // nothing.
        if (activity instanceof ActivityQuickMenu) {
            AppContainer component = AppContainer.getAppComponent();
            ActivityQuickMenu menu = (ActivityQuickMenu) activity;
            menu.mediaPlayerHelper = (MediaPlayerHelper) component.getMediaPlayerHelperProvider().get();
            menu.channelStore = (PasswordUtils) component.getPasswordUtilsProvider().get();
            menu.audioTrackStore = (PortalManager) component.getPortalManagerProvider().get();
            menu.settingsStore = (SettingsRepository) component.getSettingsRepositoryProvider().get();
            menu.playerController = (WebViewManager) component.getWebViewManagerProvider().get();
            menu.profileStore = (ProfileRepository) component.getProfileRepositoryProvider().get();
            menu.keyMapStore = (AppConfig) component.getConfigProvider().get();
        }
    }
}
