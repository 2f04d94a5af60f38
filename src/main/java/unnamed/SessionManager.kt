package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

abstract class SessionBase {
    abstract suspend fun loadAll()
}

/** Loads sessions, directly or with pending units on its task runner; keeps the last result. */
class SessionManager(private val runner: TaskRunner, private val loader: (withUnits: Boolean) -> Any?) {
    val loadResult = AtomicReference<Any?>()

    fun taskRunner(): TaskRunner = runner

    fun load(withUnits: Boolean): Any? = loader(withUnits)

    class TaskRunner(private val context: CoroutineContext) {
        suspend fun <T> execute(task: suspend () -> T): T = withContext(context) { task() }
    }
}

/** Loads with the loader's pending units, which are then used up. */
internal class SessionLoad(private val owner: SessionManager, private val sessionLoader: SessionLoader) {
    suspend operator fun invoke(): Any? {
        val result = owner.load(true)
        sessionLoader.suspendSessionLoad = null
        return result
    }
}

data class SessionData(val isFallback: Boolean)
