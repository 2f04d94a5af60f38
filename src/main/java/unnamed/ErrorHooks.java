package unnamed;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** Errors that a subscription cannot deliver go to RxJava's global error handler. */
public final class ErrorHooks {
    private ErrorHooks() {
    }

    public static void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
