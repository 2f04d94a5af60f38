/*
 * Callback and event types. ActionSource queues int events on an unlimited channel, so send does
 * not suspend, and each ControllerFragment owns one source.
 */
package unnamed

import androidx.fragment.app.Fragment
import kotlinx.coroutines.channels.Channel

fun interface ActionCallback {
    fun onAction(source: ActionSource?, result: ActionResult?)
}

interface ActionResult

open class ActionSource {
    @JvmField
    val queue = Channel<Int>(Channel.UNLIMITED)

    fun send(event: Int) {
        queue.trySend(event)
    }
}

class ActionHost(@JvmField val owner: Any?)

open class ControllerFragment : Fragment() {
    @JvmField
    val events = ActionSource()
}
