package unnamed

/**
 * A captured-value function: returns the value it was made with. [index] numbers the call site
 * that made it (7: a backup row's key).
 */
data class IndexedLambda(private val value: String, private val index: Int) : () -> String {
    override fun invoke(): String = value
}
