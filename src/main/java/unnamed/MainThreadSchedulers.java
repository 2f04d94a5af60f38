package unnamed;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

/** The scheduler that runs work on the main thread. */
public final class MainThreadSchedulers {
    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }

    public static EventScheduler get() {
        return new EventScheduler(main());
    }
}
