package unnamed;

/** kotlinx.coroutines dispatchers; Default's parallelism is the scheduler's core pool size. */
public enum DispatcherType {
    Default;

    public int getParallelism() {
        return Integer.getInteger("kotlinx.coroutines.scheduler.core.pool.size",
                Math.max(2, Runtime.getRuntime().availableProcessors()));
    }
}
