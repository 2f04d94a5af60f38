/*
 * Increments the shared version counter, stores the new version in newVersion, writes the data,
 * and can cache the data with its hash (0 for null) and version.
 */
package unnamed

internal suspend fun VersionedStore.updateVersion(
    collector: DataCollector,
    newVersion: VersionHolder,
    newData: Any?,
    updateCache: Boolean,
) {
    newVersion.element = coordinator().state.version.incrementAndGet()
    collector.write(newData)
    if (updateCache) {
        cache.update(
            CacheEntry(
                newData,
                newData?.hashCode() ?: 0,
                newVersion.element,
            )
        )
    }
}
