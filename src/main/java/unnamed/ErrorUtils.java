package unnamed;

import io.reactivex.rxjava3.exceptions.Exceptions;

/** Errors that no subscriber may swallow are thrown on at once. */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static void throwIfFatal(Throwable error) {
        Exceptions.throwIfFatal(error);
    }
}
