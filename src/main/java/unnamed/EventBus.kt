package unnamed

import java.util.concurrent.CopyOnWriteArrayList

// A small publish/subscribe channel; keeps the last event
class EventBus {
    private val listeners = CopyOnWriteArrayList<(Any?) -> Unit>()
    @Volatile
    var last: Any? = null
        private set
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
    fun advance() {
        emit(NEXT)
    }
    companion object {
        @JvmField val NEXT = Any()
    }
}

// App-wide events, such as [MainActivityAction]s from the main screen
object GlobalEvents {
    @JvmField val events = EventBus()
}
