/*
 * Suspends until the holder's loader returns its value.
 */
package unnamed

private suspend fun DelegateHolder.loadDelegate(): Any? {
    return loader.load()
}
