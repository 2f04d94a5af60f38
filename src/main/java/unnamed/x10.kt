package unnamed

/** A provider: hands out the object it stands for (the component's providers are single). */
fun interface x10<T> {
    fun get(): T
}
