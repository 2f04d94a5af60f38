package unnamed

import com.telvovia.stbemu.activities.MainActivity

/**
 * An action on the main screen. Kind 0 refreshes the drawer list, kind 1 (emitted on every
 * resume) brings the current web view to the front and gives it focus.
 */
class MainActivityAction(val activity: MainActivity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (activity.dataBinder.drawerList.adapter as? ItemAdapter)?.notifyDataSetChanged()
            else -> (activity.webViewManager as WebViewPool).currentWebView()?.let {
                it.bringToFront()
                it.requestFocus()
            }
        }
    }
}
