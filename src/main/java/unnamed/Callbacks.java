package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Stock handlers for a CancellableJob that has no error or completion handler of its own.
 */
public final class Callbacks {
    private Callbacks() {
    }

    /** An error reaching a subscriber without an error handler is reported to ErrorHooks. */
    public static final Function1<Throwable, Unit> ON_ERROR_MISSING = error -> {
        ErrorHooks.onError(new IllegalStateException(
                "The exception was not handled due to missing onError handler in the subscribe() method call.", error));
        return Unit.INSTANCE;
    };

    public static final Function0<Unit> EMPTY_ACTION = () -> Unit.INSTANCE;
}
