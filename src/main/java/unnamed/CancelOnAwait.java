package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancelOnAwait extends Lambda implements Function1 {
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
        return Unit.INSTANCE;
    }
}
