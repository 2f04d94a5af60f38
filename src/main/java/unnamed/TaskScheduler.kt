package unnamed

import java.util.concurrent.Executor

/** Runs enqueued actions on its executor; each hands its payload to [task]. */
open class TaskScheduler(private val executor: Executor, val task: (Any?) -> Unit) {
    fun enqueue(action: ScheduledAction) = executor.execute(action)
}

class ScheduledAction(private val scheduler: TaskScheduler, private val payload: Any?) : Runnable {
    override fun run() = scheduler.task(payload)
}
