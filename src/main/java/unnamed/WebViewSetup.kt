package unnamed

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.widget.Toast
import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.CoroutineScope

// What a portal web view allows
data class WebViewSetupOptions(
    val javaScript: Boolean = true,
    val domStorage: Boolean = true,
    val playbackNeedsGesture: Boolean = false,
)

// Applies [WebViewSetupOptions] to a web view's settings (kind 29: portal web views)
class SetupAction(private val kind: Int) : (WebSettings, WebViewSetupOptions) -> Unit {
    override fun invoke(settings: WebSettings, options: WebViewSetupOptions) {
        settings.javaScriptEnabled = options.javaScript
        settings.domStorageEnabled = options.domStorage
        settings.mediaPlaybackRequiresUserGesture = options.playbackNeedsGesture
    }
}

// How the web views made for one profile's portal are set up
class WebViewSetup(
    private val action: SetupAction,
    val component: AppContainer,
    val context: Context,
    val profile: Profile,
    private val options: WebViewSetupOptions,
) {
    fun apply(webView: WebViewController) {
        action(webView.settings, options)
        // The portal sees the profile's box: its model's and firmware's user agent, its MAC on the whole host, its canvas
        val firmware = ServiceFactory(ServiceSource(profile), 1).get() as FirmwareEntryImpl
        webView.settings.userAgentString =
            (firmware.userAgents.firstOrNull { it.value == profile.userAgent } ?: firmware.userAgents[0]).value
        CookieManager.getInstance().setCookie(profile.portalUrl, "mac=${profile.macAddress}; path=/")
        val canvas = (ServiceFactory(ServiceSource(profile), 2).get() as DisplayConfig).size
        webView.setInitialScale(Math.round(100f * context.resources.displayMetrics.widthPixels / canvas.width))
    }
}

// Shows why the portal web view could not be made; runs on the main thread
class WebViewErrorHandler(private val error: Exception, private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Toast.makeText(activity, "WebView error: ${error.message}", Toast.LENGTH_LONG).show()
    }
}
