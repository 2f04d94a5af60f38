/*
 * One-argument Kotlin function that ignores its argument, cancels the held RemoteCall and returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancelOnAwait extends Lambda implements Function1 {
    final RemoteCall call;

    public CancelOnAwait(RemoteCall call) {
        // Arity 1 tells the Kotlin runtime that this lambda takes one parameter.
        super(1);
        this.call = call;
    }

    @Override
    public final Object invoke(Object o) {
        call.cancel();
        return Unit.INSTANCE;
    }
}
