package unnamed

import android.database.sqlite.SQLiteDatabase

/** How a block gets at a connection's resources (see [ResourceUser]). */
interface ResourceProvider {
    val scope: ResourceScope

    /** Opens the resource called [name], hands it to [block] and closes it afterwards. */
    suspend fun <T> useResource(name: String, block: (AutoCloseable) -> T): T

    /** Whether the connection is still open. */
    suspend fun getState(): Boolean
}

/** Runs blocks in a transaction of a given mode. */
interface ModeExecutor {
    suspend fun <T> run(mode: ExecutionMode, block: suspend (ResourceBlockScope) -> T): T
}

/** What a connection's resources live in. */
interface ResourceScope

/** The SQLite transaction modes. */
enum class ExecutionMode { IMMEDIATE, DEFERRED, EXCLUSIVE }

/** What a transaction's block sees: the connection it runs on and its nesting depth. */
class ResourceBlockScope(val provider: ResourceProvider, val depth: Int)

/** An SQLite database as a resource host: its named resources are compiled SQL statements. */
class ResourceHost(val database: SQLiteDatabase) : ResourceScope {
    val state = TransactionState(database)

    fun openResource(name: String): AutoCloseable = database.compileStatement(name)

    /**
     * The database's open state and transaction calls. Android runs a deferred transaction
     * read-only.
     */
    class TransactionState(private val database: SQLiteDatabase) {
        val isOpen: Boolean get() = database.isOpen

        fun beginImmediate() = database.beginTransactionNonExclusive()

        fun beginDeferred() = database.beginTransactionReadOnly()

        fun beginExclusive() = database.beginTransaction()

        fun commit() = database.setTransactionSuccessful()

        fun end() = database.endTransaction()
    }
}

/** A connection confined to the coroutine that took it. */
class ConfinedConnection(val connection: ResourceProvider)
