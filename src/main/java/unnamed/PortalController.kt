package unnamed

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/** Loads the active profile's portal into the main screen. */
interface PortalManager {
    fun loadPortal()
}

class PortalController : PortalManager {
    /** The main screen the portal runs in (set by MainActivity.onCreate). */
    var activity: MainActivity? = null

    private var loading: Job? = null

    /**
     * Reads the active profile, sets up a new web view for it (WebViewSetupCoroutine) and loads
     * its portal address (PortalLoadCoroutine). A load still running is cancelled first.
     */
    override fun loadPortal() {
        val activity = activity ?: return
        loading?.cancel()
        loading = activity.lifecycleScope.launch(Dispatchers.Main) {
            val profile = withContext(Dispatchers.IO) { AppContainer.appComponent.profileRepositoryProvider.get().activeProfile() }
            if (profile == null) {
                Timber.w("No active profile, no portal to load")
                return@launch
            }
            val uri = Uri.parse(profile.portalUrl)
            WebViewSetupCoroutine(activity, profile, uri).run()
            // No attached web view means setup failed and has already told the user.
            val pool = activity.webViewManager as WebViewPool
            val portalUri = pool.portalUri ?: return@launch
            PortalLoadCoroutine(pool.currentWebView()!!, ps0(""), portalUri).run()
        }
    }
}
