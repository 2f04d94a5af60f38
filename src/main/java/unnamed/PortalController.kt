/*
 * Loads the active profile's portal: it reloads the profile on the IO dispatcher, then on the main
 * thread sets up a web view for the profile's URL and loads the pool's portal URI into the current
 * web view.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.telvovia.stbemu.activities.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

// Loads the active profile's portal into the main screen
interface PortalManager {
    fun loadPortal()
}

class PortalController : PortalManager {
    var activity: MainActivity? = null
    private var loading: Job? = null
    override fun loadPortal() {
        val activity = activity ?: return
        // Cancelling the previous launch keeps an older load from finishing after a newer one.
        loading?.cancel()
        loading = activity.lifecycleScope.launch(Dispatchers.Main) {
            val profile = withContext(Dispatchers.IO) { (activity.config as AppConfigImpl).reload() }
            // Without a profile, the toolbar and web views are left as they were.
            if (profile == null) {
                Timber.w("No active profile, no portal to load")
                return@launch
            }
            activity.dataBinder.toolbar.subtitle = profile.name
            val uri = Uri.parse(profile.portalUrl)
            WebViewSetupCoroutine(activity, profile, uri).run()
            val pool = activity.webViewManager as WebViewPool
            // portalUri is read after the setup runs. If it is still null, nothing is loaded and
            // no focus event is emitted.
            val portalUri = pool.portalUri ?: return@launch
            PortalLoadCoroutine(pool.currentWebView()!!, Ref.ObjectRef<String>().apply { element = "" }, portalUri).run()
            // The new web view takes the focus, as it does on each resume
            GlobalEvents.events.emit(MainActivityAction(activity, 1))
        }
    }
}
