package unnamed

internal suspend fun TaskScheduler.scheduleTask(
) {
    // The action wraps this scheduler; its second argument is always null here.
    val action = ScheduledAction(this, null)
    enqueue(action)
}
