package unnamed;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;

/** Stock CancellableJob handlers. */
public final class Callbacks {
    public static final Consumer<Throwable> ON_ERROR_MISSING = Functions.ON_ERROR_MISSING;

    public static final Action EMPTY_ACTION = Functions.EMPTY_ACTION;
}
