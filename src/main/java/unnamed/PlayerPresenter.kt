package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Lets coroutines act on the player manager's current player, on the main thread. */
open class PlayerPresenter(private val manager: PlayerManager) {
    fun currentPlayer(): BasePlayer? = manager.player

    suspend fun runTask(task: suspend () -> Unit) = withContext(Dispatchers.Main.immediate) { task() }
}

/** The name the fullscreen coroutine takes the presenter under. */
typealias VideoPlayerPresenter = PlayerPresenter
