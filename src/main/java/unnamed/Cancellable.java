package unnamed;

/** Disposes a subscription. */
public final class Cancellable {
    public static void cancel(CancellableJob job) {
        job.dispose();
    }
}
