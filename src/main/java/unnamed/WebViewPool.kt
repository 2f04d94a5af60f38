package unnamed

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.telvovia.stbemu.views.WebViewParent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The web views of the main screen, numbered from 1; the last one made is the current one. */
interface WebViewManager {
    fun webView(n: Int): WebViewController?

    fun currentWebView(): WebViewController?

    fun allWebViews(): List<WebViewController>

    /** The web view that remote-control input goes to. */
    fun acquire(): WebViewController? = currentWebView()
}

/** Something that owns a web view and can run work on the main thread. */
interface BrowserHost {
    fun webView(): WebView?

    suspend fun runOnMain(block: suspend () -> Unit)
}

class WebViewPool : WebViewManager, BrowserHost {
    private val webViews = ArrayList<WebViewController>()

    /** Scope of the activity the web views live in (set by MainActivity.onStart). */
    var lifecycleScope: CoroutineScope? = null

    /** Where web views are attached (set by MainActivity.onStart). */
    var webViewParent: WebViewParent? = null

    /** Applied to every new web view. */
    var webViewSetup: WebViewSetup? = null

    /** The portal address the current web view was attached for. */
    var portalUri: Uri? = null
        private set

    override fun webView(n: Int): WebViewController? = webViews.getOrNull(n - 1)

    override fun currentWebView(): WebViewController? = webViews.lastOrNull()

    override fun allWebViews(): List<WebViewController> = ArrayList(webViews)

    override fun webView(): WebView? = currentWebView()

    override suspend fun runOnMain(block: suspend () -> Unit) {
        withContext(Dispatchers.Main) { block() }
    }

    /**
     * Makes a new current web view, set up by [webViewSetup]. Returns the address to load: the
     * given one, with http added when it has no scheme.
     */
    fun createWebView(context: Context, uri: Uri): Uri {
        val webView = WebViewController(context)
        webViewSetup?.apply(webView)
        webViews.add(webView)
        return if (uri.scheme.isNullOrEmpty()) Uri.parse("http://$uri") else uri
    }

    /** Puts the current web view into [webViewParent], filling it. */
    fun attach(uri: Uri) {
        val webView = currentWebView() ?: throw IllegalStateException("No web view to attach")
        val parent = webViewParent ?: throw IllegalStateException("No web view parent")
        (webView.parent as? ViewGroup)?.removeView(webView)
        parent.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        portalUri = uri
    }

    /** Removes and destroys every web view, before a new one is made. */
    fun releaseAll() {
        for (webView in webViews) {
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
        webViews.clear()
        portalUri = null
    }
}

/** Clears the pool on the main thread before a new portal web view is set up. */
class WebViewPreload(private val pool: WebViewPool) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pool.releaseAll()
    }
}
