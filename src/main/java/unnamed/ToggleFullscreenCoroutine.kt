/*
 * Schedules SetFullscreenCoroutine for the current player through runTask. It returns Unit when a
 * player existed and null otherwise.
 */
package unnamed

class ToggleFullscreenCoroutine(
    private val presenter: VideoPlayerPresenter,
    private val fullscreen: Boolean
) {
    suspend fun invoke(): Unit? {
        val player = presenter.currentPlayer()
        if (player != null) {
            presenter.runTask { SetFullscreenCoroutine(player, fullscreen).invoke() }
            return Unit
        }
        return null
    }
}
