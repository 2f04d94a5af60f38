package unnamed;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * The scheduler that an EventStream delivers its values on (the main thread for UI subscribers).
 */
public final class EventScheduler {
    public final Scheduler scheduler;

    public EventScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
