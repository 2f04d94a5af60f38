package unnamed

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PortalLoadCoroutine(
    private val webView: WebViewController,
    private val portalUrl: ps0<*>,
    private val uri: Uri,
) {
    suspend fun run() {
        try {
            // Portal element and uri are joined as plain strings, with no separator added.
            val baseUri = Uri.parse("${portalUrl.element}$uri")
            withContext(Dispatchers.Main, LoadUrlCoroutine(baseUri, true, webView, null))
        } catch (db: DB0) {
            vO0.a.h(db, "Cannot load web page URLm")
        }
    }
}
