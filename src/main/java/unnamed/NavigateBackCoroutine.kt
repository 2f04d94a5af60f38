/*
 * Passes a GoBackCoroutine step to the host's runOnMain instead of calling it directly.
 */
package unnamed

class NavigateBackCoroutine(private val host: BrowserHost) {
    suspend fun run() {
        host.runOnMain { GoBackCoroutine(host).run() }
    }
}
