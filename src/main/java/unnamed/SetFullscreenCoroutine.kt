/*
 * Applies the fullscreen flag to the player, then recalculates its video size.
 */
package unnamed

class SetFullscreenCoroutine(
    private val player: BasePlayer,
    private val fullscreen: Boolean
) {
    suspend fun invoke() {
        player.setFullScreen(fullscreen)
        player.updateVideoSize()
    }
}
