package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Subscribes a CancellableJob (kind 1) to an EventStream: everything the stream sends goes to
 * the job.
 */
public final class ObserverAdapter implements Observer<Object> {
    public final CancellableJob job;
    public final int kind;

    public ObserverAdapter(CancellableJob job, int kind) {
        this.job = job;
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable d) {
        job.onSubscribe(d);
    }

    @Override
    public void onNext(Object value) {
        job.onNext(value);
    }

    @Override
    public void onError(Throwable e) {
        job.onError(e);
    }

    @Override
    public void onComplete() {
        job.onComplete();
    }
}
