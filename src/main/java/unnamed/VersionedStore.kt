/*
 * Describes a store whose versions come from an atomic counter in a coordinator that several
 * stores share by being given the same instance, with a volatile cache holding the latest entry.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

/** Data store whose writes are numbered by its (shareable) coordinator; [cache] keeps the last write. */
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

        /**
         * Replaces the entry outright; current's setter is private, so every write goes through
         * here.
         */
        fun update(entry: CacheEntry) {
            current = entry
        }
    }
}

data class CacheEntry(val value: Any?, val hash: Int, val version: Int)

fun interface DataCollector {
    suspend fun write(data: Any?)
}

class VersionHolder {
    @JvmField
    var element: Int = 0
}
