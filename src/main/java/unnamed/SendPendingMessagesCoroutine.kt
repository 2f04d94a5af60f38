/*
 * Sends up to two pending messages through the host's messenger, but only when a registered
 * subscriber is enabled. Any message that cannot be sent is queued instead.
 */
package unnamed

import android.os.Message
import android.os.RemoteException
import android.util.Log

class SendPendingMessagesCoroutine(
    private val host: MessageHost,
    private val messages: List<Message>
) {
    suspend fun invoke() {
        val subscribers = SubscriberRegistry.registeredSubscribers()
        if (subscribers.isEmpty() || subscribers.values.none { it.subscriber.isEnabled() }) {
            return
        }
        // The latest message is looked up for each of the two arguments, nulls are dropped and the
        // rest are ordered by MessageOrder.
        val pending = listOf(host.latestMessage(messages, 2), host.latestMessage(messages, 1))
            .filterNotNull()
            .sortedWith(MessageOrder(12))
        for (message in pending) {
            val messenger = host.messenger
            val queue = host.queuedMessages
            if (messenger != null) {
                try {
                    messenger.send(message)
                } catch (e: RemoteException) {
                    Log.w("SessionLifecycleClient", "Unable to deliver message: " + message.what, e)
                    queue.offer(message)
                }
            } else {
                queue.offer(message)
            }
        }
    }
}
