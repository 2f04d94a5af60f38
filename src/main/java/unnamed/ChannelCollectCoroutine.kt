package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.launch

class ChannelCollectCoroutine(
    private val hub: sv,
    private val transform: suspend (Any?) -> Any?
) {
    suspend fun collect(value: Any?): Any? {
        // The argument must be a CoroutineScope, or the cast throws; its context travels with the
        // packet.
        val producerScope = value as CoroutineScope
        val consumer = CompletableDeferred<Any?>()
        val currentDispatcher = hub.h.w()
        val packet = P90(transform, consumer, currentDispatcher, producerScope.coroutineContext)

        val channel = hub.l
        // A closed channel rethrows its close cause, or a default error if none exists.
        val sendResult = channel.c.trySend(packet)
        when {
            sendResult.isClosed -> throw sendResult.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
            sendResult.isFailure -> error("Check failed.")
        }

        // The first pending message starts the consumer.
        if ((channel.d.k as AtomicInteger).getAndIncrement() == 0) {
            channel.a.launch(block = rE0(channel, null))
        }

        // Suspends until the consumer completes this packet's deferred.
        return consumer.await()
    }
}
