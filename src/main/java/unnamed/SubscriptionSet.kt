package unnamed

/** Holds subscriptions so that they can all be disposed at once. */
class SubscriptionSet(initialCapacity: Int) {
    private val jobs = ArrayList<CancellableJob>(initialCapacity)

    @Synchronized
    fun add(job: CancellableJob) {
        jobs.add(job)
    }

    /** Disposes every held subscription and forgets them. */
    @Synchronized
    fun clear() {
        for (job in jobs) {
            Subscriptions.dispose(job)
        }
        jobs.clear()
    }
}

object Subscriptions {
    @JvmStatic
    fun dispose(job: CancellableJob) {
        Cancellable.cancel(job)
    }
}
