package unnamed;

public final class CancelOnAwait extends LambdaBase implements UnaryCallback {
    final RemoteCall $this_await$inlined;

    public CancelOnAwait(RemoteCall call) {
        super(1);
        $this_await$inlined = call;
    }

    /**
     * Cancels the captured call; the argument is ignored.
     */
    @Override
    public final Object invoke(Object o) {
        $this_await$inlined.cancel();
        return UnitValue.INSTANCE;
    }
}
