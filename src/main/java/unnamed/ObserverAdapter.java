package unnamed;

/**
 * Subscribes a CancellableJob (kind 1) to an EventStream: values go to the job until it is
 * cancelled.
 */
public final class ObserverAdapter implements EventStream.Observer<Object> {
    public final CancellableJob job;
    public final int kind;

    public ObserverAdapter(CancellableJob job, int kind) {
        this.job = job;
        this.kind = kind;
    }

    @Override
    public void onNext(Object value) {
        job.onNext(value);
    }

    @Override
    public boolean isDisposed() {
        return job.isCancelled();
    }
}
