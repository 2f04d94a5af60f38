package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/** Value store whose actor [actor] applies update packets one at a time to the value in [state]. */
class ValueStore(initial: Any?, scope: CoroutineScope) {
    val state = ValueCell(initial)

    val actor = UpdateActor(scope) { packet ->
        packet.ack.completeWith(runCatching {
            withContext(packet.callerContext) { packet.transform(state.value) }.also { state.value = it }
        })
    }
}

class ValueCell(@Volatile var value: Any?)

/** Update packet: transform, ack, value when sent, caller's context. */
class UpdateMessage(
    val transform: suspend (Any?) -> Any?,
    val ack: CompletableDeferred<Any?>,
    val lastState: Any?,
    val callerContext: CoroutineContext,
)

/** Channel [messageQueue] of packets, consumed in [scope]; [remainingMessages] counts those not yet consumed. */
class UpdateActor(val scope: CoroutineScope, val consume: suspend (UpdateMessage) -> Unit) {
    val messageQueue = Channel<UpdateMessage>(Channel.UNLIMITED)
    val remainingMessages = PendingCount()

    class PendingCount {
        val count = AtomicInteger()
    }
}

/** Consumer loop of an [UpdateActor]: runs until no packet is pending. */
class UpdateConsumer(private val actor: UpdateActor, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        do {
            scope.ensureActive()
            actor.consume(actor.messageQueue.receive())
        } while (actor.remainingMessages.count.decrementAndGet() != 0)
    }
}
