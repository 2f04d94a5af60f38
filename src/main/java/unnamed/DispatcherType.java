package unnamed;

/**
 * The kotlinx.coroutines dispatchers whose pool size the app reads. Default runs as many
 * threads as the scheduler's core pool: the "kotlinx.coroutines.scheduler.core.pool.size"
 * system property, else the processor count but at least 2.
 */
public enum DispatcherType {
    Default;

    public int getParallelism() {
        return Integer.getInteger("kotlinx.coroutines.scheduler.core.pool.size",
                Math.max(2, Runtime.getRuntime().availableProcessors()));
    }
}
