/*
 * Declares contracts for running blocks over named resources in a chosen transaction mode, and a
 * SQLite host for them. ResourceHost compiles a resource name, taken as SQL text, into a
 * statement. Its TransactionState maps each begin call to one SQLiteDatabase transaction method.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase

interface ResourceProvider {
    val scope: ResourceScope

    suspend fun <T> useResource(name: String, block: (AutoCloseable) -> T): T

    suspend fun getState(): Boolean
}

interface ModeExecutor {
    suspend fun <T> run(mode: ExecutionMode, block: suspend (ResourceBlockScope) -> T): T
}

interface ResourceScope

enum class ExecutionMode { IMMEDIATE, DEFERRED, EXCLUSIVE }

/** What a transaction block sees: its connection and nesting depth. */
class ResourceBlockScope(val provider: ResourceProvider, val depth: Int)

/** SQLite database whose named resources are compiled statements. */
class ResourceHost(val database: SQLiteDatabase) : ResourceScope {
    val state = TransactionState(database)

    fun openResource(name: String): AutoCloseable = database.compileStatement(name)

    /** Android runs a deferred transaction read-only. */
    class TransactionState(private val database: SQLiteDatabase) {
        val isOpen: Boolean get() = database.isOpen

        fun beginImmediate() = database.beginTransactionNonExclusive()

        fun beginDeferred() = database.beginTransactionReadOnly()

        fun beginExclusive() = database.beginTransaction()

        // Only marks the transaction as successful; end must still run to commit it, and end
        // without this call rolls it back.
        fun commit() = database.setTransactionSuccessful()

        fun end() = database.endTransaction()
    }
}

class ConfinedConnection(val connection: ResourceProvider)
