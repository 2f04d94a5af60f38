/*
 * Unit tests for low-level helpers: a ring of byte segments, a values view over a map, equality of
 * value types, a tagged decoder with its cache and host release, watchdog timeouts and task
 * threads, and callback and coroutine-context helpers. Each test builds its own objects;
 * taskThreadModes lowers WatchdogTimeout.idleTimeoutNanos and callbacksAndContexts sets a system
 * property, which a finally block clears.
 */
package unnamed

import android.util.LruCache
import com.google.android.gms.common.Feature
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RuntimeHelpersTest {
    @Test
    fun segmentListAndWrites() {
        // One segment linked to itself is a ring; append inserts b after a, so each now points at
        // the other.
        val a = Segment().apply { next = this; prev = this }
        val b = Segment()
        a.append(b)
        assertSame(b, a.next); assertSame(a, b.next)
        "hello".toByteArray().copyInto(b.data); b.limit = 5
        // sink holds 3190 bytes at [5000, 8190); b holds "hello" at [0, 5).
        val sink = Segment().apply { pos = 5000; limit = 8190; data[5000] = 7 }
        b.writeTo(sink, 5) // 8195 > 8192: compacted to [0, 3190) first
        // After compaction the old byte 7 sits at index 0 and the five new bytes follow at 3190,
        // so limit is 3195.
        assertEquals(0, sink.pos); assertEquals(3195, sink.limit); assertEquals(7, sink.data[0].toInt())
        assertEquals("hello", String(sink.data, 3190, 5))
        // share marks b as shared and returns a copy that is not the owner; writing into a
        // non-owner throws IllegalStateException.
        val copy = b.share()
        assertTrue(b.shared); assertFalse(copy.owner)
        fails<IllegalStateException> { a.writeTo(copy, 1) }
        // A full sink rejects one byte; one with pos 1 and limit 8192 frees only one byte by
        // compaction, so two bytes are rejected.
        fails<IllegalArgumentException> { a.writeTo(b.apply { limit = 8192 }, 1) }
        fails<IllegalArgumentException> { a.writeTo(Segment().apply { pos = 1; limit = 8192 }, 2) }
        // pop unlinks b and returns its successor; popping the last segment returns null.
        assertSame(a, b.pop()); assertSame(a, a.next); assertNull(a.pop())
    }

    @Test
    fun valueCollectionActsOnMap() {
        // Keys a to e hold 1, 2, 3, 2, 5, so value 2 sits under both b and d.
        val map = CompactMap<String, Int>().apply { put("a", 1); put("b", 2); put("c", 3); put("d", 2); put("e", 5) }
        val values = ValueCollection(map)
        assertTrue(values.contains(3)); assertFalse(values.contains(9))
        assertTrue(values.remove(1)); assertNull(map.get("a"))
        // removeAll drops every entry whose value is listed, both 2s and the 3, leaving 5.
        assertTrue(values.removeAll(listOf(2, 3))); assertEquals(listOf(5), values.toList())
        map.put("f", 6); map.put("g", 7)
        assertTrue(values.retainAll(listOf(6, 7)))
        assertArrayEquals(arrayOf<Any>(6, 7), values.toArray())
        // A too-small typed array makes toArray allocate a new one of the same component type.
        val typed = values.toArray(arrayOfNulls<Int>(0))
        assertEquals(Array<Int>::class.java, typed.javaClass); assertArrayEquals(arrayOf(6, 7), typed)
        // In a larger array the values fill the front, the next slot becomes null and later slots
        // keep their contents.
        assertArrayEquals(arrayOf(6, 7, null, 9), values.toArray(arrayOf<Int?>(0, 0, 0, 9)))
        // Removing through the iterator deletes the first entry, value 6, from the map.
        val it = values.iterator(); it.next(); it.remove()
        assertEquals(listOf(7), values.toList())
        fails<UnsupportedOperationException> { values.add(1) }
        values.clear(); assertTrue(map.isEmpty())
    }

    @Test
    fun valueTypes() {
        val k = object : Key {}; val v = object : Value {}
        fun same(a: Any, b: Any) { assertEquals(a, b); assertEquals(a.hashCode(), b.hashCode()) }
        // Built from two key and value state pairs plus two trailing numbers; swapping the pairs
        // breaks equality, so field order matters.
        val s = DualStateSnapshot(1, k, 2, v, 3, null, 4, null, 5, 6)
        same(s, DualStateSnapshot(1, k, 2, v, 3, null, 4, null, 5, 6))
        assertNotEquals(s, DualStateSnapshot(3, null, 4, null, 1, k, 2, v, 5, 6))
        val p = KeyFeaturePair(ClientKey("maps"), Feature("tiles", 2))
        same(p, KeyFeaturePair(ClientKey("maps"), Feature("tiles", 2)))
        assertNotEquals(p, KeyFeaturePair(ClientKey("maps"), Feature("tiles", 3)))
        // toString prints the client key by name and embeds the feature's own text, which includes
        // its name and version.
        assertTrue(p.toString(), p.toString().matches(Regex("KeyFeaturePair\\{key=maps, feature=.*tiles.*2.*}")))
        fails<NullPointerException> { UpnpDevice(null, "udn") }
        assertEquals(OutcomeState.FAILED, Failed(IOException()).state)
        assertEquals("Active", ActiveState.INSTANCE.toString())
    }

    /**
     * Stubs every accessor with no-ops or zeros so only the base class's own logic runs; the
     * constructors mirror the base ones.
     */
    abstract class Typed<T> : AbstractTaggedDecoder {
        constructor(kind: Int) : super(kind)
        constructor(value: Any?, kind: Int) : super(value, kind)
        constructor(host: ComponentHost?) : super(host)
        override fun getDouble(o: Any?, at: Long) = 0.0
        override fun getFloat(o: Any?, at: Long) = 0f
        override fun getBoolean(o: Any?, at: Long) = false
        override fun putBoolean(o: Any?, at: Long, v: Boolean) {}
        override fun putByte(o: Any?, at: Long, v: Byte) {}
        override fun putDouble(o: Any?, at: Long, v: Double) {}
        override fun putFloat(o: Any?, at: Long, v: Float) {}
        override fun putLongAt(i: Int, at: Long) {}
        override fun writeTo(sink: DataSink?) {}
        override fun readFrom(source: DataSource?) {}
        override fun name() = ""
    }

    /**
     * Dec returns implicit values unchanged, so decoder results can be checked by identity.
     */
    class Dec(kind: Int) : Typed<String>(EncodedValue::class.java, kind) {
        override fun fromImplicitConstructed(constructed: ConstructedValue) = constructed
        override fun fromImplicitPrimitive(primitive: PrimitiveValue) = primitive
    }

    @Test
    fun taggedDecoder() {
        val prim = PrimitiveValue()
        val d = Dec(2)
        fun tag(explicitness: Int, encoding: Int = 0, c: Encodable = prim) = TaggedValue(128, explicitness, encoding, c)
        fails<IllegalStateException> { d.getContextInstance(TaggedValue(64, 1, 0, prim), true) }
        // With true, only explicitness 3 passes; with false, 2 and 4 return the content as is, 1
        // fails, and 3 wraps it, encoding 0 giving DefaultConstructedValue and encoding 2 an
        // EncodingConstructedValue with encoding 1.
        assertSame(prim, d.getContextInstance(tag(3), true))
        fails<IllegalStateException> { d.getContextInstance(tag(2), true) }
        fails<IllegalStateException> { d.getContextInstance(tag(1), false) }
        assertSame(prim, d.getContextInstance(tag(2), false)); assertSame(prim, d.getContextInstance(tag(4), false))
        assertTrue(d.getContextInstance(tag(3, 0), false) is DefaultConstructedValue)
        assertEquals(1, (d.getContextInstance(tag(3, 2), false) as EncodingConstructedValue).encoding)
        // A decoder for PrimitiveValue rejects explicitness 4, and explicitness 2 when the content
        // is already constructed.
        val plain = object : Typed<String>(PrimitiveValue::class.java, 0) {}
        fails<IllegalStateException> { plain.getContextInstance(tag(4), false) }
        fails<IllegalStateException> { plain.getContextInstance(tag(2, 0, DefaultConstructedValue(prim)), false) }
        // format renders null as empty and passes strings through; a non-string fails isValidType
        // and format throws InvalidValueException.
        assertEquals("", d.format(null)); assertEquals("x", d.format("x")); assertFalse(d.isValidType(5))
        fails<InvalidValueException> { d.format(5) }
        assertEquals("(Dec)", d.toString()); assertNotEquals("(Dec)", Dec(0).toString())
        // The kind 7 constructor stores an LruCache; 51 inserts evict the oldest key, 0, leaving
        // 50.
        @Suppress("UNCHECKED_CAST") val cache = object : Typed<String>(7) {}.value as LruCache<Int, Int>
        repeat(51) { cache.put(it, it) }
        assertEquals(50, cache.size()); assertNull(cache.get(0))
        var released = 0
        val host = ComponentHost()
        // release throws IllegalStateException while the host has no component and calls the
        // component once it is set.
        fails<IllegalStateException> { object : Typed<String>(host) {}.release() }
        host.component = HostComponent { released++ }
        object : Typed<String>(host) {}.release(); assertEquals(1, released)
        fails<NullPointerException> { object : Typed<String>(null as ComponentHost?) {} }
    }

    @Test
    fun taskThreadModes() {
        // A short idle timeout lets the watchdog thread end within the join below.
        WatchdogTimeout.idleTimeoutNanos = 300_000_000
        val fired = java.util.Vector<Int>()
        var watchdog: Thread? = null
        class Timeout(val ms: Int) : WatchdogTimeout() {
            override fun timedOut() { fired += ms; watchdog = Thread.currentThread() }
        }
        // Deadlines of 60, 20 and 40 ms entered in that order; exiting the 40 ms one early returns
        // false, so after 150 ms only 20 then 60 fire, in deadline order.
        val timeouts = listOf(60, 20, 40).map { Timeout(it).apply { enter(it * 1_000_000L) } }
        assertFalse(timeouts[2].exit())
        Thread.sleep(150)
        assertEquals(listOf(20, 60), fired); assertTrue(timeouts[0].exit())
        watchdog!!.join(3000)
        // With no timeouts left and the idle time passed, the watchdog thread ends and head is
        // null.
        assertFalse(watchdog!!.isAlive); assertNull(WatchdogTimeout.head)
        var ran = false
        TaskThread({ ran = true }, "runner").apply { start(); join(1000) }
        assertTrue(ran)
        // A TaskThread built from a group and name only stays alive until interrupted.
        val idle = TaskThread(ThreadGroup("idle"), "idle").apply { start() }
        Thread.sleep(100); assertTrue(idle.isAlive)
        idle.interrupt(); idle.join(1000); assertFalse(idle.isAlive)
    }

    @Test
    fun callbacksAndContexts() {
        for (e in listOf(IOException(), FileNotFoundException())) {
            val owner = JournalOwner()
            // Both IOException and its subclass FileNotFoundException make the handler return Unit
            // and set hasJournalErrors.
            assertSame(Unit, ReadFailureHandler(owner).invoke(e)); assertTrue(owner.hasJournalErrors)
        }
        var cancels = 0
        @Suppress("UNCHECKED_CAST")
        val onCancel = CancelOnAwait { cancels++ } as (Throwable?) -> Unit
        runBlocking {
            // Cancelling the job while it is suspended calls the handler exactly once.
            val job = launch { suspendCancellableCoroutine<Unit> { it.invokeOnCancellation(onCancel) } }
            yield(); job.cancelAndJoin()
        }
        assertEquals(1, cancels)
        // The limit is the larger of 2 and the processor count plus 65536; with the core pool size
        // property at 3 it becomes 65539, so the property stands in for the processor count.
        assertEquals(maxOf(2, Runtime.getRuntime().availableProcessors()) + 65536, IoParallelismLimit.INSTANCE.invoke())
        val poolSize = "kotlinx.coroutines.scheduler.core.pool.size"
        System.setProperty(poolSize, "3")
        try { assertEquals(65539, IoParallelismLimit.INSTANCE.invoke()) } finally { System.clearProperty(poolSize) }
        val inner = CoroutineName("in") + Job()
        // The wrapper answers get, minusKey and fold from the wrapped context, and plus replaces
        // its interceptor as usual.
        val wrapped: CoroutineContext = FailureWrapper(inner, IOException())
        assertEquals(CoroutineName("in"), wrapped[CoroutineName])
        assertEquals(inner.minusKey(Job), wrapped.minusKey(Job))
        assertEquals(2, wrapped.fold(0) { n, _ -> n + 1 })
        assertSame(Dispatchers.IO, (wrapped + Dispatchers.IO)[ContinuationInterceptor])
        assertNull(FailureWrapper(CoroutineName("x"), null)[Job])
    }
}

/**
 * Shorthand for assertThrows keyed by the reified exception type.
 */
private inline fun <reified T : Throwable> fails(noinline block: () -> Unit): T = assertThrows(T::class.java, block)
