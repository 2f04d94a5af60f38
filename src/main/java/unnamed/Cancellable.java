package unnamed;

/** Stops a subscription so that it gets no further values. */
public final class Cancellable {
    private Cancellable() {
    }

    public static void cancel(CancellableJob job) {
        job.dispose();
    }
}
