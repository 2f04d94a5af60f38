package unnamed

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.SparseBooleanArray

// Answers to permission requests, as MainActivity.onRequestPermissionsResult emits them
data class PermissionResultEvent(val requestCode: Int, val allowed: Boolean)

// The last answer to each permission request code
object PermissionCache {
    @JvmField val results = SparseBooleanArray()
}

// Android ids of devices that get extra treatment; none are listed
object DeviceIdAllowList {
    @JvmField val ids: Set<String> = emptySet()
}

// Size of the HTTP response cache that PortalStartTask installs
object HttpCacheHelper {
    const val cacheSize = 10L * 1024 * 1024
}

// Main-screen listener for system UI visibility changes (see MainActivity)
interface UiVisibilityListener

// Held by MainActivity for the app component; the main screen asks nothing of it yet
class UiController

// Receives configuration changes while the main screen runs (InitTask registers it)
class ConfigurationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        timber.log.Timber.d("Configuration changed: %s", intent.action)
    }
}

// Connection to the media-server service; MainActivity unbinds it when finishing
class UpnpServiceConnection {
    val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}
        override fun onServiceDisconnected(name: ComponentName?) {}
    }
}
