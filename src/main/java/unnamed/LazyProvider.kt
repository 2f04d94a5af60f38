package unnamed

// Makes a [LazyValue] that asks the provider once, on the first get()
object LazyProvider {
    @JvmStatic fun <T> lazyOf(provider: x10<T>): LazyValue<T> = LazyValue(provider)
}

class LazyValue<T>(private val provider: x10<T>) {
    @Volatile
    private var value: Any? = UNSET
    @Suppress("UNCHECKED_CAST")
    fun get(): T {
        var result = value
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
        val UNSET = Any()
    }
}
