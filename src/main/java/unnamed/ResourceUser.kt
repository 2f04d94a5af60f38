/*
 * Adapts a resource host to the executor and provider interfaces. Resources are opened by name and
 * closed after the block runs. Run goes through runInModeWithState, which wraps the block in a
 * begin, commit and end sequence on the host's state.
 */
package unnamed

internal class ResourceUser(public val source: ResourceHost): ModeExecutor, ResourceProvider {
    override val scope: ResourceScope get() = source

    override suspend fun <T> useResource(name: String, block: (AutoCloseable) -> T): T =
        source.openResource(name).use { block(it) }

    override suspend fun getState(): Boolean = source.state.isOpen

    override suspend fun <T> run(mode: ExecutionMode, block: suspend (ResourceBlockScope) -> T): T = runInModeWithState(mode, block)

    /**
     * Commit happens only when the block returns normally, while end runs in finally either way.
     */
    suspend fun <T> runInModeWithState(mode: ExecutionMode, block: suspend (ResourceBlockScope) -> T): T = source.state.run {
        isOpen
        when (mode) {
            ExecutionMode.IMMEDIATE -> beginImmediate()
            ExecutionMode.DEFERRED -> beginDeferred()
            ExecutionMode.EXCLUSIVE -> beginExclusive()
        }
        try {
            block(ResourceBlockScope(this@ResourceUser, 1)).also { commit() }
        } finally {
            end().also { if (!isOpen) Unit }
        }
    }
}
