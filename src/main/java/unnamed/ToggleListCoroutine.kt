package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads and shows one quick menu list. */
class ToggleListCoroutine(
    completion: Continuation<*>?,
    private val loadList: ToggleListContinuation
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadList.invoke()
    }
}
