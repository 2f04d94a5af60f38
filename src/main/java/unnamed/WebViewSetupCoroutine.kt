/*
 * Switches MainActivity to a web view for a profile and then prepares video playback. It preloads
 * the WebViewPool on the main thread, installs a new WebViewSetup, and creates and attaches the
 * web view for the URI. Any failure goes to WebViewErrorHandler on the main thread and ends the
 * method. On success it stops the current player, selects the profile's player and applies the
 * saved aspect ratio. It then shows the video surface and schedules DelayedSetupCoroutine.
 */
package unnamed

import android.net.Uri
import android.util.AndroidRuntimeException
import android.view.SurfaceView
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telvovia.stbemu.R
import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class WebViewSetupCoroutine(
    private val activity: MainActivity,
    private val profile: Profile,
    private val uri: Uri
) {
    suspend fun run() {
        // Raises the web view container above its sibling views before the web view is built.
        activity.dataBinder.webViewLayout.webViewParent.bringToFront()

        withContext(Dispatchers.Main, WebViewPreload(activity.webViewManager as WebViewPool))

        // Accessed so that an uninitialized registrar fails before the setup is built.
        activity.firmwareRegistrar
        (activity.webViewManager as WebViewPool).webViewSetup = WebViewSetup(
            SetupAction(29),
            AppContainer.appComponent,
            activity,
            profile,
            WebViewSetupOptions()
        )

        try {
            val resolvedUri = (activity.webViewManager as WebViewPool).createWebView(activity, uri)
            (activity.webViewManager as WebViewPool).attach(resolvedUri)
        } catch (e: AndroidRuntimeException) {
            // AndroidRuntimeException skips the Timber log that other exceptions get.
            withContext(Dispatchers.Main, WebViewErrorHandler(e, activity))
            return
        } catch (e: Exception) {
            Timber.e(e, "WebView error")
            withContext(Dispatchers.Main, WebViewErrorHandler(e, activity))
            return
        }

        activity.player.stop()
        activity.mediaPlayerHelper.selectPlayer(profile.getPlayerName()).setAsCurrent()
        (activity.mediaPlayerHelper as PlayerManager).player().setAspectRatio(
            (activity.settingsRepository as SettingsStore).settings.aspectRatio
        )
        val videoSurface = activity.findViewById<SurfaceView>(R.id.video_surface)!!
        videoSurface.visibility = View.VISIBLE
        (videoSurface.parent as View).visibility = View.VISIBLE
        videoSurface.forceLayout()
        // Launching on the activity's lifecycle scope lets this method return without waiting out
        // the three-second delay. The delayed step is also cancelled if the activity is destroyed
        // first.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            DelayedSetupCoroutine(activity).run()
        }
    }
}
