package unnamed

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

// The address cannot be loaded: a web address without a host
class UrlLoadException(message: String) : Exception(message)

// Loads an address into a web view; runs on the main thread
class LoadUrlCoroutine(
    private val uri: Uri,
    private val clearHistory: Boolean,
    private val webView: WebViewController,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if ((uri.scheme == "http" || uri.scheme == "https") && uri.host.isNullOrEmpty()) {
            throw UrlLoadException("No host in $uri")
        }
        if (clearHistory) {
            webView.clearHistory()
        }
        webView.loadUrl(uri.toString())
    }
}
