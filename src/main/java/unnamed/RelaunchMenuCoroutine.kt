/*
 * Suspends for the idle delay, then finishes the quick menu activity. Because delay is
 * cancellable, cancelling the job before the delay ends skips finish and keeps the menu open.
 */
package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Closes the quick menu after [IDLE_CLOSE_MS] without keys. */
class RelaunchMenuCoroutine(
    private val activity: ActivityQuickMenu,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(IDLE_CLOSE_MS)
        activity.finish()
    }

    companion object {
        /**
         * 15 seconds.
         */
        const val IDLE_CLOSE_MS = 15_000L
    }
}
