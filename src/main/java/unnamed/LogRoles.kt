package unnamed

import java.util.concurrent.LinkedBlockingQueue

enum class LogLevel { ERROR, WARN, INFO, DEBUG, TRACE }

/** The named logger an entry was queued by. */
class LogSource(@JvmField val name: String?)

/** One queued log call: level, the logger it came from, message, arguments and throwable. */
class LogEntry {
    @JvmField var level: LogLevel? = null
    @JvmField var source: LogSource? = null
    @JvmField var message: String? = null
    @JvmField var args: Array<Any?>? = null
    @JvmField var error: Throwable? = null
}

interface TraceLogger {
    fun trace(msg: String?)
}

/** A named logger with one call per level, in the usual placeholder-message forms. */
interface LeveledLogger : TraceLogger {
    fun getName(): String?
    fun isDebugEnabled(): Boolean
    fun isInfoEnabled(): Boolean
    fun isTraceEnabled(): Boolean

    fun debug(msg: String?)
    fun info(msg: String?)
    fun warn(msg: String?)
    fun error(msg: String?)

    fun debug(msg: String?, arg1: Any?)
    fun trace(msg: String?, arg1: Any?)
    fun warn(msg: String?, arg1: Any?)

    fun error(msg: String?, arg1: Any?, arg2: Any?)
    fun debug(msg: String?, arg1: Any?, arg2: Any?)
    fun trace(msg: String?, arg1: Any?, arg2: Any?)
    fun info(msg: String?, arg1: Any?, arg2: Any?)
    fun warn(msg: String?, arg1: Any?, arg2: Any?)

    fun error(msg: String?, vararg args: Any?)
    fun debug(msg: String?, vararg args: Any?)
    fun warn(msg: String?, vararg args: Any?)

    fun debug(msg: String?, t: Throwable?)
    fun warn(msg: String?, t: Throwable?)
    fun info(msg: String?, t: Throwable?)
    fun trace(msg: String?, t: Throwable?)
    fun error(msg: String?, t: Throwable?)
}

object LogHolder {
    /** Every logger from [LoggerProvider] queues its entries here. */
    @JvmField
    val entries = LinkedBlockingQueue<LogEntry>()

    @JvmField
    val logger: LeveledLogger = LoggerProvider.forClass(LogHolder::class.java)
}

object LoggerProvider {
    /** A queueing logger named after the class: a ServiceHub holding its source, queue and name. */
    @JvmStatic
    fun forClass(cls: Class<*>): LeveledLogger {
        val logger = ServiceHub()
        logger.pendingRequests = LogSource(cls.name)
        logger.frameProcessor = LogHolder.entries
        logger.callback = cls.name
        return logger
    }
}
