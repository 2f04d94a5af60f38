package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.telvovia.stbemu.core.db.room.AppDatabase

/** The app component: one provider per shared object, each handing out one instance. */
class AppContainer(context: Context) {
    val context: Context = context.applicationContext

    private fun <T> single(create: () -> T): x10<T> {
        val value = lazy(create)
        return x10 { value.value }
    }

    val databaseProvider: x10<AppDatabase> = single { ServiceFactory(XW(this.context), 0).get() as AppDatabase }
    val settingsRepositoryProvider: x10<SettingsRepository> = single { SettingsStore(databaseProvider.get()) }
    val profileRepositoryProvider: x10<ProfileRepository> = single { ProfileRepositoryImpl(databaseProvider.get()) }
    val firmwareRegistrarProvider: x10<FirmwareRegistrar> = single { FirmwareRegistrar() }
    val configProvider: x10<AppConfig> = single {
        AppConfigImpl(settingsRepositoryProvider.get(), profileRepositoryProvider.get()).also { it.reload() }
    }
    val passwordUtilsProvider: x10<PasswordUtils> = single { PasswordUtils(settingsRepositoryProvider.get()) }
    val playerPreferencesProvider: x10<PlayerPreferencesImpl> = single { PlayerPreferencesImpl(this.context) }
    val playerUsageProvider: x10<PlayerUsageRepository> = single { PlayerUsageRepository(databaseProvider.get()) }
    val mediaPlayerHelperProvider: x10<MediaPlayerHelper> = single {
        PlayerManager(this.context, playerPreferencesProvider, playerUsageProvider, settingsRepositoryProvider)
    }
    val webViewManagerProvider: x10<WebViewManager> = single { WebViewPool() }
    val portalManagerProvider: x10<PortalManager> = single { PortalController() }
    val guiManagerProvider: x10<GuiManager> = single { OverlayGuiManager(settingsRepositoryProvider) }
    val uiManagerProvider: x10<UiManager> = single { UiManager() }
    val uiControllerProvider: x10<UiController> = single { UiController() }
    val hdmiControllerProvider: x10<HdmiController> = single { HdmiReceiver() }
    val upnpServiceProvider: x10<UpnpServiceConnection> = single { UpnpServiceConnection() }
    val remoteControlManagerProvider: x10<RemoteControlManager> = single { RemoteControlManager(this) }

    val usbDeviceManagerProvider: x10<Any> = single {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {}
        }
    }
    val auxiliaryProvider: x10<Any> = single { ServiceFactory(XW(this.context), 3).get() }
    val extensionProvider: x10<Any> = single { ServiceFactory(XW(this.context), 4).get() }
    val pluginProvider: x10<Any> = single { ServiceFactory(XW(this.context), 5).get() }
    val addonProvider: x10<Any> = single { ServiceFactory(XW(this.context), 5).get() }
    val moduleProvider: x10<Any> = single { ServiceFactory(XW(this.context), 5).get() }

    companion object {
        @JvmStatic
        lateinit var appComponent: AppContainer

        @JvmStatic
        fun loadDeviceModels(context: Context): List<FirmwareModel> = appComponent.firmwareRegistrarProvider.get().models
    }
}
