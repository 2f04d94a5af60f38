/*
 * Loads a portal page in the web view on the main dispatcher and logs a UrlLoadException instead
 * of rethrowing it.
 */
package unnamed

import android.net.Uri
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class PortalLoadCoroutine(
    private val webView: WebViewController,
    private val portalUrl: Ref.ObjectRef<*>,
    private val uri: Uri,
) {
    suspend fun run() {
        try {
            val pageUri = Uri.parse("${portalUrl.element}$uri")
            withContext(Dispatchers.Main, LoadUrlCoroutine(pageUri, true, webView, null))
        } catch (e: UrlLoadException) {
            Timber.e(e, "Cannot load web page URLm")
        }
    }
}
