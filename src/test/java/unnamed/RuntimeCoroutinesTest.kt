/*
 * Drives coroutine-based runtime classes from runBlocking under Robolectric: a versioned store, a
 * channel-backed value hub, transaction runs over an in-memory SQLite database, session loading
 * that may switch dispatcher, and delivery of pending messages through a Messenger. Each test
 * builds fresh objects, so suspending calls run on the test thread unless a dispatcher is handed
 * in.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.ClosedSendChannelException
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RuntimeCoroutinesTest {
    @Test
    fun updateVersionWritesAndCaches() = runBlocking {
        // Both stores share one Coordinator, but the count lives in the VersionHolder passed to
        // each call, so the third store continues it at 3.
        val shared = VersionedStore.Coordinator()
        val store = VersionedStore(shared)
        val written = mutableListOf<Any?>()
        val version = VersionHolder()
        // Each call hands the value to the writer and raises the holder by one; the cache entry
        // pairs the value with its hashCode and that version, here 1.
        store.updateVersion({ written += it }, version, "a", true)
        assertEquals(1, version.element); assertEquals(CacheEntry("a", "a".hashCode(), 1), store.cache.current)
        // With the last flag false the null is still written, but the cache keeps its version 1
        // entry.
        store.updateVersion({ written += it }, version, null, false)
        assertEquals(2, version.element); assertEquals(listOf("a", null), written)
        assertEquals(1, store.cache.current!!.version)
        VersionedStore(shared).updateVersion({}, version, 7, true)
        assertEquals(3, version.element)
    }

    @Test
    fun channelCollect() = runBlocking {
        // The hub starts at 1 and each collect stores the function's result, so plusOne yields 2,
        // then 3, and times ten turns 3 into 30.
        val hub = ValueStore(1, this)
        val plusOne = ChannelCollectCoroutine(hub) { (it as Int) + 1 }
        assertEquals(2, plusOne.collect(this)); assertEquals(3, plusOne.collect(this))
        assertEquals(30, ChannelCollectCoroutine(hub) { (it as Int) * 10 }.collect(this))
        // A throwing function passes its IOException out and leaves the stored value at 30.
        assertThrows(IOException::class.java) { runBlocking { ChannelCollectCoroutine(hub) { throw IOException() }.collect(this) } }
        assertEquals(30, hub.state.value)
        // Once the queue is closed with a cause, collect fails with that cause; closing without
        // one gives ClosedSendChannelException.
        hub.actor.messageQueue.close(IOException("gone"))
        val closed = runCatching { plusOne.collect(this) }.exceptionOrNull()
        assertEquals("gone", closed?.message)
        val other = ValueStore(0, this).apply { actor.messageQueue.close() }
        assertTrue(runCatching { ChannelCollectCoroutine(other) { it }.collect(this) }.exceptionOrNull() is ClosedSendChannelException)
    }

    @Test
    fun resourceUserTransactions() = runBlocking {
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE t (v INTEGER)")
        val user = ResourceUser(ResourceHost(db))
        val count = "SELECT count(*) FROM t"
        suspend fun rows() = user.useResource(count) { (it as SQLiteStatement).simpleQueryForLong() }
        // Both IMMEDIATE and EXCLUSIVE runs commit, leaving two rows.
        user.run(ExecutionMode.IMMEDIATE) { it.provider.useResource("INSERT INTO t VALUES (1)") { s -> (s as SQLiteStatement).executeInsert() } }
        user.run(ExecutionMode.EXCLUSIVE) { db.execSQL("INSERT INTO t VALUES (2)") }
        assertEquals(2L, rows())
        // A throwing block is rolled back: row 3 is absent and no transaction stays open.
        assertThrows(IOException::class.java) {
            runBlocking { user.run(ExecutionMode.EXCLUSIVE) { db.execSQL("INSERT INTO t VALUES (3)"); throw IOException() } }
        }
        assertFalse(db.inTransaction())
        assertEquals(2L, user.run(ExecutionMode.DEFERRED) { rows() })
        // The lent statement is closed once the block returns, so a later query throws
        // IllegalStateException.
        val closed = user.useResource(count) { it as SQLiteStatement }
        assertThrows(IllegalStateException::class.java) { closed.simpleQueryForLong() }
        val block: suspend (ConfinedConnection) -> Long = { c -> c.connection.useResource(count) { (it as SQLiteStatement).simpleQueryForLong() } }
        assertEquals(2L, ConfinedBlockCoroutine(block, ConfinedConnection(user)).invoke())
        assertTrue(user.getState()); db.close(); assertFalse(user.getState())
    }

    @Test
    fun sessionsAndScheduling() = runBlocking {
        // The callback returns the thread name when passed true and "direct" otherwise, so
        // loadResult shows which path loadAll took.
        val manager = SessionManager(SessionManager.TaskRunner(Dispatchers.IO)) { units -> if (units) Thread.currentThread().name else "direct" }
        val loader = SessionLoader(manager, listOf("u1"))
        loader.loadAll()
        // The first one-unit load ran on a Dispatchers.IO worker thread and clears
        // suspendSessionLoad afterwards.
        assertTrue((manager.loadResult.get() as String).contains("DefaultDispatcher"))
        assertNull(loader.suspendSessionLoad)
        loader.loadAll(); assertEquals("direct", manager.loadResult.get())
        SessionLoader(manager, emptyList()).loadAll(); assertEquals("direct", manager.loadResult.get())
        val payloads = mutableListOf<Any?>()
        // The executor runs tasks inline, so each null payload arrives before scheduleTask
        // returns.
        val scheduler = TaskScheduler({ it.run() }) { payloads += it }
        scheduler.scheduleTask(); scheduler.scheduleTask()
        assertEquals(listOf(null, null), payloads)
    }

    /**
     * Five (what, time) messages with arg1 copying the time; the when field is set by reflection
     * so each carries its own timestamp.
     */
    private fun messages() = listOf(1 to 10L, 2 to 5L, 1 to 30L, 2 to 20L, 3 to 40L).map { (what, time) ->
        Message.obtain().also {
            it.what = what; it.arg1 = time.toInt()
            Message::class.java.getDeclaredField("when").apply { isAccessible = true }.setLong(it, time)
        }
    }

    @Test
    fun sendPendingMessages() = runBlocking {
        val host = MessageHost()
        SendPendingMessagesCoroutine(host, messages()).invoke()
        var enabled = false
        SubscriberRegistry.register("sessions") { enabled }
        SendPendingMessagesCoroutine(host, messages()).invoke()
        assertTrue(host.queuedMessages.isEmpty())
        enabled = true
        val sent = mutableListOf<Pair<Int, Int>>()
        // Once enabled, only the latest message for what 1 and 2 is sent, earliest first: (2, 20)
        // then (1, 30); what 3 is not sent.
        host.messenger = Messenger(Handler(Looper.getMainLooper()) { sent += it.what to it.arg1; true })
        SendPendingMessagesCoroutine(host, messages()).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(2 to 20, 1 to 30), sent)
        // A binder whose transact throws RemoteException makes delivery fail, and the messages
        // with arg1 20 and 30 are queued again.
        host.messenger = Messenger(Proxy.newProxyInstance(IBinder::class.java.classLoader, arrayOf(IBinder::class.java)) { _, m, _ ->
            if (m.name == "transact") throw RemoteException() else null
        } as IBinder)
        SendPendingMessagesCoroutine(host, messages()).invoke()
        assertEquals(listOf(20, 30), host.queuedMessages.map { it.arg1 })
    }
}
