/*
 * Coroutine context that carries a Throwable beside another context and forwards plus, get, fold
 * and minusKey to that delegate; the cause is only stored for callers to read.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class FailureWrapper implements CoroutineContext {
    public final Throwable cause;
    public final CoroutineContext delegate;


    /**
     * The combined context comes from the delegate alone, so it no longer carries this wrapper or
     * its cause.
     */
    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return this.delegate.plus(context);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.delegate.get(key);
    }

    @Override
    public final Object fold(Object obj, Function2 operation) {
        return this.delegate.fold(obj, operation);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.delegate.minusKey(key);
    }

    public FailureWrapper(CoroutineContext context, Throwable throwable) {
        this.cause = throwable;
        this.delegate = context;
    }
}
