package unnamed

import androidx.fragment.app.Fragment
import kotlinx.coroutines.channels.Channel

/** Told of each action with its source and result. */
fun interface ActionCallback {
    fun onAction(source: ActionSource?, result: ActionResult?)
}

/** The outcome an action reports. */
interface ActionResult

/** A source of int events: send() queues one for whoever collects [queue]. */
open class ActionSource {
    @JvmField
    val queue = Channel<Int>(Channel.UNLIMITED)

    fun send(event: Int) {
        queue.trySend(event)
    }
}

/** Holds the object that owns an action callback. */
class ActionHost(@JvmField val owner: Any?)

/** A fragment that takes its controller's events from [events]. */
open class ControllerFragment : Fragment() {
    @JvmField
    val events = ActionSource()
}
