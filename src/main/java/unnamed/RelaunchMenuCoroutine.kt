package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The quick menu's pending job: closes the menu after [IDLE_CLOSE_MS] without keys. A key press
 * cancels it and launches a new one.
 */
class RelaunchMenuCoroutine(
    private val activity: ActivityQuickMenu,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(IDLE_CLOSE_MS)
        activity.finish()
    }

    companion object {
        const val IDLE_CLOSE_MS = 15_000L
    }
}
