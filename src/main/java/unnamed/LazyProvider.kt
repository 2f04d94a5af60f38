/*
 * Wraps a provider so that its value is made on the first get and then reused.
 */
package unnamed

import javax.inject.Provider

// Makes a [LazyValue] that asks the provider once, on the first get()
object LazyProvider {
    @JvmStatic fun <T> lazyOf(provider: Provider<T>): LazyValue<T> = LazyValue(provider)
}

class LazyValue<T>(private val provider: Provider<T>) {
    @Volatile
    private var value: Any? = UNSET
    @Suppress("UNCHECKED_CAST")
    fun get(): T {
        var result = value
        // Double-checked: once the value is set, the volatile read skips the lock. The second read
        // under the lock stops two threads from both calling the provider.
        if (result === UNSET) {
            synchronized(this) {
                result = value
                if (result === UNSET) {
                    result = provider.get()
                    value = result
                }
            }
        }
        return result as T
    }
    private companion object {
        /**
         * The private sentinel is used instead of null, so a provider that returns null is still
         * called only once.
         */
        val UNSET = Any()
    }
}
