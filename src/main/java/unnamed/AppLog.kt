package unnamed

/** The app's log: one [Logger] under the names callers use. */
object AppLog {
    @JvmField
    val log = Logger()

    @JvmField
    val logger = log

    @JvmStatic
    fun e(t: Throwable) = log.error(t)
}
