/*
 * Schedules stopping the current player through the presenter's runTask.
 */
package unnamed

class UpdateVideoCoroutine(
    private val presenter: PlayerPresenter
) {
    suspend fun invoke() {
        presenter.runTask { StopPlaybackCoroutine(presenter).invoke() }
    }
}
