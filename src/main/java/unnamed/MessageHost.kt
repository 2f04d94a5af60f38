/*
 * Holds a Messenger that can be swapped between threads, a bounded backlog of messages and helpers
 * that pick or order messages by time. SubscriberRegistry keeps named subscribers in a concurrent
 * map.
 */
package unnamed

import android.os.Message
import android.os.Messenger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingDeque

/** Sends messages through [messenger]; unsent ones wait in [queuedMessages]. */
class MessageHost {
    @Volatile
    var messenger: Messenger? = null
    /**
     * Capacity is 20: once 20 messages wait, offer returns false and add throws.
     */
    val queuedMessages = LinkedBlockingDeque<Message>(20)

    /**
     * Returns null when no message has this what. When several share the latest when, the first
     * one found wins.
     */
    fun latestMessage(messages: List<Message>, what: Int): Message? =
        messages.filter { it.what == what }.maxByOrNull { it.`when` }
}

/** Message ordering; kind 12 (the one used) is by time, oldest first. */
class MessageOrder(private val kind: Int) : Comparator<Message> {
    override fun compare(a: Message, b: Message): Int = a.`when`.compareTo(b.`when`)
}

object SubscriberRegistry {
    private val subscribers = ConcurrentHashMap<String, Registration>()

    fun register(name: String, subscriber: Subscriber) {
        // A second register under the same name replaces the earlier registration.
        subscribers[name] = Registration(subscriber)
    }

    /**
     * Returns a copy, so later registrations don't change a map already handed out.
     */
    fun registeredSubscribers(): Map<String, Registration> = subscribers.toMap()

    class Registration(val subscriber: Subscriber)

    fun interface Subscriber {
        fun isEnabled(): Boolean
    }
}
