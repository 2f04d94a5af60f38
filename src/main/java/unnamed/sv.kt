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

/**
 * A value store that applies updates one at a time. Each update packet goes into the actor [l];
 * the actor runs the packet's transform (in the caller's context) on the current value [h],
 * stores the result and completes the packet's ack with it, or with the transform's failure.
 */
class sv(initial: Any?, scope: CoroutineScope) {
    val h = ValueCell(initial)

    val l = UpdateActor(scope) { packet ->
        packet.ack.completeWith(runCatching {
            withContext(packet.callerContext) { packet.transform(h.value) }.also { h.value = it }
        })
    }
}

/** Holds a store's current value; w() reads it. */
class ValueCell(@Volatile var value: Any?) {
    fun w(): Any? = value
}

/** An update packet: the transform, its ack, the value seen when it was sent and the caller's context. */
class P90(
    val transform: suspend (Any?) -> Any?,
    val ack: CompletableDeferred<Any?>,
    val lastState: Any?,
    val callerContext: CoroutineContext,
)

/**
 * Consumes packets one by one in scope [a]: [c] queues them and [d].k counts those sent but not
 * yet consumed; whoever raises it from 0 starts the consumer loop [rE0].
 */
class UpdateActor(val a: CoroutineScope, val consume: suspend (P90) -> Unit) {
    val c = Channel<P90>(Channel.UNLIMITED)
    val d = PendingCount()

    class PendingCount {
        val k = AtomicInteger()
    }
}

/** The consumer loop of an [UpdateActor]: consumes packets until none is pending (completion is unused). */
class rE0(private val actor: UpdateActor, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        do {
            scope.ensureActive()
            actor.consume(actor.c.receive())
        } while (actor.d.k.decrementAndGet() != 0)
    }
}
