package unnamed

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

// The address cannot be loaded: a web address without a host
class DB0(message: String) : Exception(message)

// Holds the part put in front of the address a portal load is given (empty: none)
class ps0<T>(@JvmField var element: T)

// Loads an address into a web view; runs on the main thread
class LoadUrlCoroutine(
    private val uri: Uri,
    private val clearHistory: Boolean,
    private val webView: WebViewController,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if ((uri.scheme == "http" || uri.scheme == "https") && uri.host.isNullOrEmpty()) {
            throw DB0("No host in $uri")
        }
        if (clearHistory) {
            webView.clearHistory()
        }
        webView.loadUrl(uri.toString())
    }
}
