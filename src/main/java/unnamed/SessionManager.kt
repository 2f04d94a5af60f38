package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/** Something that loads all its sessions. */
abstract class SessionBase {
    abstract suspend fun loadAll()
}

/**
 * Loads sessions through [loader], either directly or as a task on its runner when a
 * [SessionLoader] has units pending; [loadResult] keeps the last result.
 */
class SessionManager(private val runner: TaskRunner, private val loader: (withUnits: Boolean) -> Any?) {
    val loadResult = AtomicReference<Any?>()

    fun taskRunner(): TaskRunner = runner

    fun load(withUnits: Boolean): Any? = loader(withUnits)

    /** Runs tasks in its coroutine context. */
    class TaskRunner(private val context: CoroutineContext) {
        suspend fun <T> execute(task: suspend () -> T): T = withContext(context) { task() }
    }
}

/** The task a [SessionLoader] runs: loads with the pending units, which are then used up. */
internal class SessionLoad(private val owner: SessionManager, private val sessionLoader: SessionLoader) {
    suspend operator fun invoke(): Any? {
        val result = owner.load(true)
        sessionLoader.suspendSessionLoad = null
        return result
    }
}

/** Collects session data as it is read. */
typealias SessionCollector = FlowCollector<SessionData>

/** Session data read from storage, or the fallback emitted when reading failed. */
data class SessionData(val isFallback: Boolean)
