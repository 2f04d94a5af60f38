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

/** Value store whose actor [l] applies update packets one at a time to the value in [h]. */
class sv(initial: Any?, scope: CoroutineScope) {
    val h = ValueCell(initial)

    val l = UpdateActor(scope) { packet ->
        packet.ack.completeWith(runCatching {
            withContext(packet.callerContext) { packet.transform(h.value) }.also { h.value = it }
        })
    }
}

class ValueCell(@Volatile var value: Any?) {
    fun w(): Any? = value
}

/** Update packet: transform, ack, value when sent, caller's context. */
class P90(
    val transform: suspend (Any?) -> Any?,
    val ack: CompletableDeferred<Any?>,
    val lastState: Any?,
    val callerContext: CoroutineContext,
)

/** Channel [c] of packets, consumed in scope [a]; [d].k counts those not yet consumed. */
class UpdateActor(val a: CoroutineScope, val consume: suspend (P90) -> Unit) {
    val c = Channel<P90>(Channel.UNLIMITED)
    val d = PendingCount()

    class PendingCount {
        val k = AtomicInteger()
    }
}

/** Consumer loop of an [UpdateActor]: runs until no packet is pending. */
class rE0(private val actor: UpdateActor, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        do {
            scope.ensureActive()
            actor.consume(actor.c.receive())
        } while (actor.d.k.decrementAndGet() != 0)
    }
}
