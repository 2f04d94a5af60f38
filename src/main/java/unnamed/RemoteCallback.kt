package unnamed

import android.os.Handler
import android.os.Looper

/** Presses an accepted phone button in the current web view, on the main thread. */
class RemoteCallback(private val manager: RemoteControlManager, kind: Int) {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun press(button: RemoteButton) {
        mainHandler.post { manager.webViewManager.acquire()?.inputHandler?.handle(button) }
    }
}
