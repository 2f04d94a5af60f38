package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A stream of events (player status and the like): subscribers get every value emitted after they
 * subscribe, until they are disposed.
 */
public class EventStream<T> {

    /** Receives the stream's values until it reports itself disposed. */
    public interface Observer<T> {
        void onNext(T value);

        boolean isDisposed();
    }

    private final CopyOnWriteArrayList<Observer<? super T>> observers = new CopyOnWriteArrayList<>();

    public void emit(T value) {
        for (Observer<? super T> observer : observers) {
            if (observer.isDisposed()) {
                observers.remove(observer);
            } else {
                observer.onNext(value);
            }
        }
    }

    /** The same values, each delivered through the scheduler. */
    public EventStream<T> observeOn(EventScheduler scheduler) {
        EventStream<T> source = this;
        return new EventStream<T>() {
            @Override
            public void subscribeActual(Observer<? super T> observer) {
                source.subscribeActual(new Observer<T>() {
                    @Override
                    public void onNext(T value) {
                        scheduler.schedule(() -> {
                            if (!observer.isDisposed()) {
                                observer.onNext(value);
                            }
                        });
                    }

                    @Override
                    public boolean isDisposed() {
                        return observer.isDisposed();
                    }
                });
            }
        };
    }

    public void subscribeActual(Observer<? super T> observer) {
        observers.add(observer);
    }
}
