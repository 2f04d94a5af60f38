/*
 * Acts as both an RxJava Observable and an Observer: subscribers are attached to the wrapped
 * source, and each Observer call is forwarded to that source only when it is a Subject.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/** An Observable of events; a new one is a publisher (a PublishSubject) that can also be subscribed to another. */
public class EventStream<T> extends Observable<T> implements Observer<T> {
    private final Observable<T> source;

    public EventStream() {
        this(PublishSubject.<T>create());
    }

    private EventStream(Observable<T> source) {
        this.source = source;
    }

    /**
     * emit is just onNext, so with the default PublishSubject a value sent before anyone
     * subscribes is not seen by later subscribers.
     */
    public void emit(T value) {
        onNext(value);
    }

    /**
     * The returned stream wraps an observeOn operator, not a Subject, so emit and the other
     * Observer calls on it do nothing; only the stream that owns the subject can publish.
     */
    public EventStream<T> observeOn(EventScheduler scheduler) {
        return new EventStream<>(source.observeOn(scheduler.scheduler));
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (source instanceof Subject) {
            ((Subject<T>) source).onSubscribe(d);
        }
    }

    @Override
    public void onNext(T value) {
        if (source instanceof Subject) {
            ((Subject<T>) source).onNext(value);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (source instanceof Subject) {
            ((Subject<T>) source).onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (source instanceof Subject) {
            ((Subject<T>) source).onComplete();
        }
    }
}
