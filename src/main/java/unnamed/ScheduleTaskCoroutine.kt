/*
 * Enqueues a ScheduledAction built from this scheduler and null.
 */
package unnamed

internal suspend fun TaskScheduler.scheduleTask(
) {
    enqueue(ScheduledAction(this, null))
}
