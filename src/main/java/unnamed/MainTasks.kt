package unnamed

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.net.http.HttpResponseCache
import android.webkit.ValueCallback
import android.widget.Toast
import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

// First step of the main screen's start: installs the HTTP response cache (onPause flushes it)
class PortalStartTask(private val activity: MainActivity, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (HttpResponseCache.getInstalled() != null) {
            return
        }
        try {
            HttpResponseCache.install(File(activity.cacheDir, "http"), HttpCacheHelper.cacheSize)
        } catch (e: IOException) {
            AppLog.log.warning(e, "HTTP response cache not installed")
        }
    }
}

// Started with the main screen; it leaves the toolbar's subtitle to PortalController, which names the profile whose
// portal it loads (onResume may switch to the intent's profile after this starts)
class UpdateTask(private val activity: MainActivity, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}

// Registers the receivers that onDestroy unregisters
class InitTask(private val activity: MainActivity, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            ReceiverRegistrar.register(activity, activity.configurationReceiver, IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED))
            val usbFilter = IntentFilter()
            usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
            usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
            ReceiverRegistrar.register(activity, activity.usbDeviceManagerLazy.get() as BroadcastReceiver, usbFilter)
        }
    }
}

// Session cookies could not be removed: logs why and tells the user
class CookieClearTask(private val activity: MainActivity, private val error: Exception, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppLog.log.error(error, "Cannot remove session cookies")
    }
}

// Told whether removing the session cookies removed any
class CookieFilter : ValueCallback<Boolean> {
    override fun onReceiveValue(removed: Boolean?) {
        timber.log.Timber.d("Session cookies removed: %s", removed)
    }
}

// Starts the portal again, once a screen that changed the settings returns; runs on IO
class StartupTask(private val activity: MainActivity, private val reload: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The portal load reloads the config itself; without it the config is reloaded here
        if (reload) {
            withContext(Dispatchers.Main) {
                (activity.portalManager as PortalController).loadPortal()
            }
        } else {
            (activity.config as AppConfigImpl).reload()
        }
    }
}

// Shows each player start message (kind 1: as a short toast on the main screen)
class MessageConsumer(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        if (message != null) {
            val context = AppContainer.appComponent.context
            Toast.makeText(context, message.toString(), Toast.LENGTH_SHORT).show()
        }
    }
}
