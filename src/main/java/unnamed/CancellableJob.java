package unnamed;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

import kotlin.jvm.functions.Function1;

/** An Rx observer that runs the given callbacks and can be disposed. */
public final class CancellableJob extends LambdaObserver<Object> {
    public CancellableJob(Function1 onNext, Consumer<? super Throwable> onError, Action onComplete) {
        super(onNext::invoke, onError, onComplete, Functions.emptyConsumer());
    }
}
