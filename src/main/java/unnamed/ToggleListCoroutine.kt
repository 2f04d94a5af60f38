package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Launched by ActivityQuickMenu.toggleList: loads and shows one list. */
class ToggleListCoroutine(
    completion: Continuation<*>?,
    private val loadList: ToggleListContinuation
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadList.invoke()
    }
}
