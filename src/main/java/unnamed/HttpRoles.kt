package unnamed

import android.os.Bundle
import android.os.Looper

/** Status code and body (null when the server sent none) of an HTTP GET. */
class HttpResponse(@JvmField val code: Int, @JvmField val body: String?)

object UrlUtils {
    @JvmStatic
    fun append(url: String, tail: String): String = url + tail

    @JvmStatic
    fun join(url: String, separator: String, query: String): String = url + separator + query
}

/** Checks that the caller runs on the kind of thread a call needs. */
class ThreadChecker {
    /** Any thread but the main (UI) thread. */
    fun isBackgroundThread(): Boolean = Looper.myLooper() != Looper.getMainLooper()

    /** A thread that may block on I/O: any thread but the main (UI) thread. */
    fun isBlockingThread(): Boolean = Looper.myLooper() != Looper.getMainLooper()

    companion object {
        /** Throws IllegalStateException with the failure's message when the check fails. */
        @JvmStatic
        fun checkThread(isRightThread: () -> Boolean, failure: () -> String) {
            if (!isRightThread()) {
                throw IllegalStateException(failure())
            }
        }
    }
}

object BackgroundThreadError : () -> String {
    override fun invoke(): String =
        "Must be called on a background thread, was called on ${Thread.currentThread().name}."
}

object BlockingThreadError : () -> String {
    override fun invoke(): String =
        "Must be called on a blocking thread, was called on ${Thread.currentThread().name}."
}

/** Fires an app-exception event and waits for analytics to report it back as "_ae". */
interface AnalyticsListener {
    fun waitForAnalyticsCallback(crashParams: Bundle?)
    fun onAppExceptionEvent(name: String?, params: Bundle?)
}
