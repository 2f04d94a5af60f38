package unnamed;

/**
 * Runs delivered events on some thread (the main thread for UI subscribers).
 */
public interface EventScheduler {
    void schedule(Runnable task);
}
