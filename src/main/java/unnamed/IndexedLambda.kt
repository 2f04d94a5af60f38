package unnamed

/** A function returning the value it was made with; index numbers its call site. */
data class IndexedLambda(private val value: String, private val index: Int) : () -> String {
    override fun invoke(): String = value
}
