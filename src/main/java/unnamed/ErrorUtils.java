package unnamed;

import io.reactivex.rxjava3.exceptions.Exceptions;

/** Rethrows errors no subscriber may swallow. */
public final class ErrorUtils {
    public static void throwIfFatal(Throwable error) {
        Exceptions.throwIfFatal(error);
    }
}
