package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/** A launched coroutine, kept so that its owner can cancel it. */
class CoroutineJob(val job: Job) : RemoteControlSession {
    override fun cancel(cause: CancellationException?) = job.cancel(cause)
}
