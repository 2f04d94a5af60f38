/*
 * Declares the log levels, a log entry record and the logger interfaces, and builds loggers that
 * write to one shared queue. LoggerProvider.forClass makes a ServiceHub named after the class and
 * points it at LogHolder.entries, so every logger it returns shares that queue. LogHolder keeps
 * the queue and one logger for itself.
 */
package unnamed

import java.util.concurrent.LinkedBlockingQueue

enum class LogLevel { ERROR, WARN, INFO, DEBUG, TRACE }

class LogSource(@JvmField val name: String?)

/**
 * Every field starts null and is set one at a time.
 */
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
    @JvmField
    val entries = LinkedBlockingQueue<LogEntry>()

    /**
     * This comes after entries because forClass reads LogHolder.entries. Swapping the two would
     * give the logger a null queue.
     */
    @JvmField
    val logger: LeveledLogger = LoggerProvider.forClass(LogHolder::class.java)
}

object LoggerProvider {
    /** A ServiceHub queueing to LogHolder.entries. */
    @JvmStatic
    fun forClass(cls: Class<*>): LeveledLogger {
        val logger = ServiceHub()
        // The log source and the callback both take the class name.
        logger.pendingRequests = LogSource(cls.name)
        logger.frameProcessor = LogHolder.entries
        logger.callback = cls.name
        return logger
    }
}
