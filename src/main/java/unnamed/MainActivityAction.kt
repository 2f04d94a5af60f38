/*
 * Runs one of two main-screen actions chosen by kind. Kind 0 redraws the drawer list; any other
 * kind brings the current web view to the front and gives it focus.
 */
package unnamed

import com.telvovia.stbemu.activities.MainActivity

// An action on the main screen
class MainActivityAction(val activity: MainActivity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Nothing happens if the drawer's adapter is not an ItemAdapter.
            0 -> (activity.dataBinder.drawerList.adapter as? ItemAdapter)?.notifyDataSetChanged()
            else -> (activity.webViewManager as WebViewPool).currentWebView()?.let {
                it.bringToFront()
                it.requestFocus()
            }
        }
    }
}
