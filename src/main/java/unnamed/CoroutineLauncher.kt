package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Kotlin's launch as Java callers spell it. */
object CoroutineLauncher {
    /** Bit 1 of [defaults] leaves the context at its default, as a null context does. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, defaults: Int): CoroutineJob =
        CoroutineJob(scope.launch(if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context, block = block))
}
