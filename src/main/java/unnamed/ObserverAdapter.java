/*
 * Passes each RxJava Observer callback unchanged to the wrapped job. The job therefore gets the
 * Disposable in onSubscribe before any value, error or completion, and can keep it for the
 * stream's whole lifetime.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/** Subscribes a CancellableJob to an EventStream. */
public final class ObserverAdapter implements Observer<Object> {
    public final CancellableJob job;

    public ObserverAdapter(CancellableJob job, int kind) {
        this.job = job;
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
