/*
 * Creates a Handler whose messages are asynchronous by reaching hidden platform APIs through
 * reflection. On API 28 and above it calls the static createAsync. Below that it uses the hidden
 * three-argument constructor, or a plain Handler if that constructor is missing. The companion's
 * init builds a main-looper dispatcher once and swallows any failure.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

internal abstract class MainHandlers {

    companion object {

        @Volatile
        private var choreographer: Choreographer? = null

        init {
            runCatching {
                createAsyncHandler(Looper.getMainLooper()).asCoroutineDispatcher()
            }.getOrNull()
        }

        @Suppress("DiscouragedPrivateApi", "PrivateApi", "SoonBlockedPrivateApi")
        @SuppressLint("PrivateApi")
        @JvmStatic
        fun createAsyncHandler(looper: Looper): Handler {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val method = Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                )

                method.invoke(null, looper) as Handler
            } else try {
                val ctor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType,
                )

                // The arguments are the looper, no callback, and async set to true.
                ctor.newInstance(looper, null, true)
            } catch (_: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to non-async constructor.
                Handler(looper)
            }
        }

    }

}
