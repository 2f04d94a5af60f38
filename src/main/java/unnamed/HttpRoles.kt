/*
 * Small helpers: an HTTP status-and-body pair, URL concatenation that adds nothing itself,
 * off-main-thread checks with their failure messages, and an analytics listener contract.
 */
package unnamed

import android.os.Bundle
import android.os.Looper

class HttpResponse(@JvmField val code: Int, @JvmField val body: String?)

object UrlUtils {
    @JvmStatic
    fun append(url: String, tail: String): String = url + tail

    @JvmStatic
    fun join(url: String, separator: String, query: String): String = url + separator + query
}

/** Background and blocking threads are any but the main thread. */
class ThreadChecker {
    /**
     * Both checks are true on a thread without a Looper or with one other than the main Looper;
     * they differ only in name.
     */
    fun isBackgroundThread(): Boolean = Looper.myLooper() != Looper.getMainLooper()

    fun isBlockingThread(): Boolean = Looper.myLooper() != Looper.getMainLooper()

    companion object {
        @JvmStatic
        fun checkThread(isRightThread: () -> Boolean, failure: () -> String) {
            // check throws IllegalStateException with the failure message, which is built only
            // when the check fails.
            check(isRightThread(), failure)
        }
    }
}

object BackgroundThreadError : () -> String {
    override fun invoke() = "Must be called on a background thread, was called on ${Thread.currentThread().name}."
}

object BlockingThreadError : () -> String {
    override fun invoke() = "Must be called on a blocking thread, was called on ${Thread.currentThread().name}."
}

interface AnalyticsListener {
    fun waitForAnalyticsCallback(crashParams: Bundle?)
    fun onAppExceptionEvent(name: String?, params: Bundle?)
}
