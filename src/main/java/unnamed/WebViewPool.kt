/*
 * Keeps the main screen's portal web views in creation order, so webView(n) reads index n-1 and
 * the last one added is current. createWebView builds a view, applies the optional setup and
 * appends it without attaching it; attach then moves the current view into the WebViewParent and
 * records the portal URI, so it must follow createWebView. releaseAll detaches and destroys every
 * view and forgets the URI, and WebViewPreload calls it before a new portal view is made.
 */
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

// The web views of the main screen, numbered from 1; the last one made is the current one
interface WebViewManager {
    fun webView(n: Int): WebViewController?
    fun currentWebView(): WebViewController?
    fun allWebViews(): List<WebViewController>
    /**
     * With no web views yet this returns null, as currentWebView does.
     */
    fun acquire(): WebViewController? = currentWebView()
}

// Something that owns a web view and can run work on the main thread
interface BrowserHost {
    fun webView(): WebView?
    suspend fun runOnMain(block: suspend () -> Unit)
}

class WebViewPool : WebViewManager, BrowserHost {
    private val webViews = ArrayList<WebViewController>()
    var lifecycleScope: CoroutineScope? = null
    var webViewParent: WebViewParent? = null
    var webViewSetup: WebViewSetup? = null
    var portalUri: Uri? = null
        private set
    /**
     * getOrNull makes an out-of-range n return null instead of throwing: with two views,
     * webView(1) is the first, and webView(0) or webView(3) is null.
     */
    override fun webView(n: Int): WebViewController? = webViews.getOrNull(n - 1)
    override fun currentWebView(): WebViewController? = webViews.lastOrNull()
    /**
     * A shallow copy, so callers iterating it are unaffected by later createWebView or releaseAll
     * calls.
     */
    override fun allWebViews(): List<WebViewController> = ArrayList(webViews)
    override fun webView(): WebView? = currentWebView()
    override suspend fun runOnMain(block: suspend () -> Unit) {
        withContext(Dispatchers.Main) { block() }
    }
    fun createWebView(context: Context, uri: Uri): Uri {
        val webView = WebViewController(context)
        // Without a webViewSetup the view keeps WebView's default settings.
        webViewSetup?.apply(webView)
        webViews.add(webView)
        return if (uri.scheme.isNullOrEmpty()) Uri.parse("http://$uri") else uri
    }
    fun attach(uri: Uri) {
        val webView = currentWebView() ?: throw IllegalStateException("No web view to attach")
        val parent = webViewParent ?: throw IllegalStateException("No web view parent")
        (webView.parent as? ViewGroup)?.removeView(webView)
        parent.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        portalUri = uri
    }
    fun releaseAll() {
        for (webView in webViews) {
            (webView.parent as? ViewGroup)?.removeView(webView)
            // Each view leaves its parent before destroy; afterwards the cleared list makes
            // webView(n) and currentWebView return null.
            webView.destroy()
        }
        webViews.clear()
        portalUri = null
    }
}

// Clears the pool on the main thread before a new portal web view is set up
class WebViewPreload(private val pool: WebViewPool) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the call only empties the pool, and any WebViewController still held
     * elsewhere has been destroyed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        pool.releaseAll()
    }
}
