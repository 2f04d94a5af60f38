package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * A data store whose writes are numbered by its coordinator's version counter (a coordinator may
 * be shared by several stores); the last write can be kept in [cache] with its hash and version.
 */
class VersionedStore(private val coordinator: Coordinator = Coordinator()) {
    val cache = Cache()

    fun coordinator(): Coordinator = coordinator

    class Coordinator {
        val state = State()
    }

    class State {
        val version = AtomicInteger()
    }

    class Cache {
        @Volatile
        var current: CacheEntry? = null
            private set

        fun update(entry: CacheEntry) {
            current = entry
        }
    }
}

/** A cached value with its hash and the version it was written under. */
data class CacheEntry(val value: Any?, val hash: Int, val version: Int)

/** Writes one value of a store. */
fun interface DataCollector {
    suspend fun write(data: Any?)
}

/** Receives the version a write got. */
class VersionHolder {
    @JvmField
    var element: Int = 0
}
