/*
 * Stops the presenter's current player and does nothing when there is none.
 */
package unnamed

class StopPlaybackCoroutine(
    private val presenter: PlayerPresenter
) {
    suspend fun invoke() {
        val player = presenter.currentPlayer()
        player?.stop()
    }
}
