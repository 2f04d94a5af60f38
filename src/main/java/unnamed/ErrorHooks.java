package unnamed;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** Undeliverable errors go to RxJava's global handler. */
public final class ErrorHooks {
    public static void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
