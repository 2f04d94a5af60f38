package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/**
 * A small publish/subscribe channel: every emitted event goes to the current listeners, and the
 * last one is kept for late readers.
 */
class EventBus {
    private val listeners = CopyOnWriteArrayList<(Any?) -> Unit>()

    /** The last event emitted, null before the first. */
    @Volatile
    var last: Any? = null
        private set

    /** The listener is called for every later event until the returned handle is run. */
    fun subscribe(listener: (Any?) -> Unit): Runnable {
        listeners.add(listener)
        return Runnable { listeners.remove(listener) }
    }

    fun emit(event: Any?) {
        last = event
        for (listener in listeners) {
            listener(event)
        }
    }

    /** Tells the listeners that the current step is finished, by emitting [NEXT]. */
    fun advance() {
        emit(NEXT)
    }

    companion object {
        @JvmField
        val NEXT = Any()
    }
}

/** App-wide events, such as [MainActivityAction]s from the main screen. */
object GlobalEvents {
    @JvmField
    val events = EventBus()
}
