/*
 * Runs the stored suspending block with the stored confined connection and returns the block's
 * result.
 */
package unnamed

class ConfinedBlockCoroutine<T>(
    private val block: suspend (ConfinedConnection) -> T,
    private val confinedConnection: ConfinedConnection
) {
    suspend fun invoke(): T {
        return block(confinedConnection)
    }
}
