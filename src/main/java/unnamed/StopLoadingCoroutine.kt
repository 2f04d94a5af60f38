/*
 * Calls stopLoading on the given WebViewController from within a coroutine, without switching
 * dispatcher.
 */
package unnamed

class StopLoadingCoroutine(
    private val controller: WebViewController
) {
    suspend fun run() {
        controller.stopLoading()
    }
}
