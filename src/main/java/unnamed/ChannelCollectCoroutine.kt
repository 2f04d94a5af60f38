/*
 * Hands a transform to the ValueStore's actor and suspends until the actor delivers its result.
 * Each call packs the transform, a fresh CompletableDeferred, the store's current state and the
 * caller's coroutine context into an UpdateMessage. It queues the message without suspending,
 * makes sure a consumer is running, and then awaits the deferred.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.launch

class ChannelCollectCoroutine(
    private val hub: ValueStore,
    private val transform: suspend (Any?) -> Any?
) {
    suspend fun collect(value: Any?): Any? {
        // The argument must be a CoroutineScope, or the cast throws ClassCastException.
        val producerScope = value as CoroutineScope
        val consumer = CompletableDeferred<Any?>()
        val currentState = hub.state.value
        val packet = UpdateMessage(transform, consumer, currentState, producerScope.coroutineContext)

        val channel = hub.actor
        val sendResult = channel.messageQueue.trySend(packet)
        when {
            // A closed queue rethrows its close cause, or throws ClosedSendChannelException if it
            // was closed without one.
            sendResult.isClosed -> throw sendResult.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
            sendResult.isFailure -> error("Check failed.")
        }

        // The first pending message starts the consumer.
        if (channel.remainingMessages.count.getAndIncrement() == 0) {
            channel.scope.launch(block = UpdateConsumer(channel, null))
        }

        return consumer.await()
    }
}
