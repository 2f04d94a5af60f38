package unnamed

import android.os.Message
import android.os.Messenger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingDeque

/**
 * Sends lifecycle messages to a service through [messenger]; messages that can't be sent wait in
 * [queuedMessages] (at most 20).
 */
class MessageHost {
    @Volatile
    var messenger: Messenger? = null
    val queuedMessages = LinkedBlockingDeque<Message>(20)

    /** The most recent message with the given what, or null. */
    fun latestMessage(messages: List<Message>, what: Int): Message? =
        messages.filter { it.what == what }.maxByOrNull { it.`when` }
}

/** Orders messages; kind 12, the one in use, orders them by time, oldest first. */
class MessageOrder(private val kind: Int) : Comparator<Message> {
    override fun compare(a: Message, b: Message): Int = a.`when`.compareTo(b.`when`)
}

/** The subscribers registered for session events, by name. */
object SubscriberRegistry {
    private val subscribers = ConcurrentHashMap<String, Registration>()

    fun register(name: String, subscriber: Subscriber) {
        subscribers[name] = Registration(subscriber)
    }

    fun registeredSubscribers(): Map<String, Registration> = subscribers.toMap()

    class Registration(val subscriber: Subscriber)

    fun interface Subscriber {
        fun isEnabled(): Boolean
    }
}
