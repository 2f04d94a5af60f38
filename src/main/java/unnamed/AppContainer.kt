/*
 * Builds the app's shared objects on demand and wires them together. Each provider wraps a lazy
 * value, so the first get() creates the object and later calls return that same one. Creation
 * blocks reach other objects through get(), so the database is built before the settings and
 * profile stores that need it. The configuration reloads its profile as soon as it is built. The
 * companion's appComponent must be assigned before its static helper is called.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.telvovia.stbemu.core.db.room.AppDatabase
import javax.inject.Provider

/** The app component: one provider per shared object, each handing out one instance. */
class AppContainer(context: Context) {
    /**
     * Holds the application context, not the one passed in, so the objects built here keep no
     * shorter-lived context.
     */
    val context: Context = context.applicationContext

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build a single
     * instance.
     */
    private fun <T> single(create: () -> T): Provider<T> {
        val value = lazy(create)
        return Provider { value.value }
    }

    val databaseProvider: Provider<AppDatabase> = single { ServiceFactory(ServiceSource(this.context), 0).get() as AppDatabase }
    val settingsRepositoryProvider: Provider<SettingsRepository> = single { SettingsStore(databaseProvider.get()) }
    val profileRepositoryProvider: Provider<ProfileRepository> = single { ProfileRepositoryImpl(databaseProvider.get()) }
    val firmwareRegistrarProvider: Provider<FirmwareRegistrar> = single { FirmwareRegistrar() }
    val configProvider: Provider<AppConfig> = single {
        // Because reload runs here, the first get() returns a config whose active profile is
        // already loaded and posted.
        AppConfigImpl(settingsRepositoryProvider.get(), profileRepositoryProvider.get()).also { it.reload() }
    }
    val passwordUtilsProvider: Provider<PasswordUtils> = single { PasswordUtils(settingsRepositoryProvider.get()) }
    val playerPreferencesProvider: Provider<PlayerPreferencesImpl> = single { PlayerPreferencesImpl(this.context) }
    val playerUsageProvider: Provider<PlayerUsageRepository> = single { PlayerUsageRepository(databaseProvider.get()) }
    /**
     * The player manager gets providers, not instances, so those objects are only built when it
     * calls get().
     */
    val mediaPlayerHelperProvider: Provider<MediaPlayerHelper> = single {
        PlayerManager(this.context, playerPreferencesProvider, playerUsageProvider, settingsRepositoryProvider)
    }
    val webViewManagerProvider: Provider<WebViewManager> = single { WebViewPool() }
    val portalManagerProvider: Provider<PortalManager> = single { PortalController() }
    val guiManagerProvider: Provider<GuiManager> = single { OverlayGuiManager(settingsRepositoryProvider) }
    val uiManagerProvider: Provider<UiManager> = single { UiManager() }
    val uiControllerProvider: Provider<UiController> = single { UiController() }
    val hdmiControllerProvider: Provider<HdmiController> = single { HdmiReceiver() }
    val upnpServiceProvider: Provider<UpnpServiceConnection> = single { UpnpServiceConnection() }
    val remoteControlManagerProvider: Provider<RemoteControlManager> = single { RemoteControlManager(this) }

    val usbDeviceManagerProvider: Provider<Any> = single {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {}
        }
    }
    val auxiliaryProvider: Provider<Any> = single { ServiceFactory(ServiceSource(this.context), 3).get() }
    val extensionProvider: Provider<Any> = single { ServiceFactory(ServiceSource(this.context), 4).get() }
    val pluginProvider: Provider<Any> = single { ServiceFactory(ServiceSource(this.context), 5).get() }
    val addonProvider: Provider<Any> = single { ServiceFactory(ServiceSource(this.context), 5).get() }
    val moduleProvider: Provider<Any> = single { ServiceFactory(ServiceSource(this.context), 5).get() }

    companion object {
        @JvmStatic
        lateinit var appComponent: AppContainer

        /**
         * Reads the lateinit appComponent, so it throws UninitializedPropertyAccessException until
         * that is assigned.
         */
        @JvmStatic
        fun loadDeviceModels(context: Context): List<FirmwareModel> = appComponent.firmwareRegistrarProvider.get().models
    }
}
