package unnamed;

/**
 * Forwards every context operation to the wrapped context. cause is kept alongside but plays no
 * part in plus, get, fold or minusKey.
 */
public final class FailureWrapper implements ExecutionContext {
    public final Throwable cause;
    public final ExecutionContext delegate;


    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        return this.delegate.plus(context);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return this.delegate.get(key);
    }

    @Override
    public final Object fold(Object obj, Combiner operation) {
        return this.delegate.fold(obj, operation);
    }

    @Override
    public final ExecutionContext minusKey(ContextKey key) {
        return this.delegate.minusKey(key);
    }

    public FailureWrapper(ExecutionContext context, Throwable throwable) {
        this.cause = throwable;
        this.delegate = context;
    }
}
