package unnamed

import android.os.Handler
import android.os.Looper

/**
 * What the phone remote session does with an accepted button (kind 7): presses it in the current
 * web view, on the main thread.
 */
class RemoteCallback(private val manager: RemoteControlManager, private val kind: Int) {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun press(button: RemoteButton) {
        mainHandler.post {
            manager.webViewManager.acquire()?.inputHandler?.handle(button)
        }
    }
}
