package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Starts the phone remote session when rc_enabled; keeps it so it can be cancelled. */
class RemoteControlManager(private val component: AppContainer) {
    val settings: SettingsRepository by lazy { component.settingsRepositoryProvider.get() }
    val webViewManager: WebViewManager by lazy { component.webViewManagerProvider.get() }

    @JvmField
    var session: RemoteControlSession? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun start(context: Context) {
        if (!(settings as SettingsStore).data.rcEnabled) {
            return
        }
        val appContext = context.applicationContext
        // The previous session is cancelled; the new one opens the port only once it has let it go.
        val previous = (session as? CoroutineJob)?.job
        previous?.cancel()
        session = CoroutineJob(scope.launch {
            previous?.join()
            try {
                RemoteControlCoroutine(appContext, this@RemoteControlManager).invoke()
            } catch (e: java.io.IOException) {
                AppLog.logger.error(e)
            }
        })
    }
}
