/*
 * Moves the host's web view back in its history, and does nothing when webView() returns null.
 */
package unnamed

class GoBackCoroutine(private val host: BrowserHost) {
    suspend fun run() {
        host.webView()?.goBack()
    }
}
