/*
 * Lets a Kotlin function act as an RxJava observer's onNext. The callbacks go to a LambdaObserver,
 * and every Observer and Disposable call is passed straight to it. Errors reach onError and
 * completion reaches onComplete, while onSubscribe only stores the subscription through an empty
 * consumer. Disposing this disposes the upstream subscription it received.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

import kotlin.jvm.functions.Function1;

/** An Rx observer that runs the given callbacks and can be disposed; hands on to RxJava's LambdaObserver. */
public final class CancellableJob implements Observer<Object>, Disposable {
    private final LambdaObserver<Object> observer;

    public CancellableJob(Function1 onNext, Consumer<? super Throwable> onError, Action onComplete) {
        observer = new LambdaObserver<>(onNext::invoke, onError, onComplete, Functions.emptyConsumer());
    }

    @Override
    public void onSubscribe(Disposable d) {
        observer.onSubscribe(d);
    }

    @Override
    public void onNext(Object value) {
        observer.onNext(value);
    }

    @Override
    public void onError(Throwable e) {
        observer.onError(e);
    }

    @Override
    public void onComplete() {
        observer.onComplete();
    }

    @Override
    public void dispose() {
        observer.dispose();
    }

    @Override
    public boolean isDisposed() {
        return observer.isDisposed();
    }
}
