package unnamed;

import io.reactivex.rxjava3.core.Scheduler;

/** The scheduler an EventStream delivers on. */
public final class EventScheduler {
    public final Scheduler scheduler;

    public EventScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
