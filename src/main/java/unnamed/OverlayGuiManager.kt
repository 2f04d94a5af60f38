/*
 * Shows one overlay fragment at a time inside overlayParent and hides it after a period without
 * input. show reuses or creates the overlay through an OverlayCreator, commits it and starts the
 * hide timer. onUserInteraction either restarts that timer or reopens the last overlay. hide only
 * sets the parent to GONE and keeps currentOverlay for reuse. show does nothing until
 * fragmentManager and overlayParent are set.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import javax.inject.Provider

// Shows the overlays over the portal
interface GuiManager {
    fun refresh()
}

// One overlay at a time in overlayParent, hidden after refreshIntervalMs without use
class OverlayGuiManager(@JvmField val settingsProvider: Provider<SettingsRepository>) : GuiManager {
    @JvmField var refreshIntervalMs = 5000
    val creators = ArrayList<OverlayCreator>()
    var currentOverlay: Fragment? = null
    var fragmentManager: FragmentManager? = null
    var overlayParent: View? = null
    var visible = false
        private set
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main looper. Each refresh reposts it, so with refreshIntervalMs 5000, input at 0
     * s and at 3 s hides the overlay at 8 s.
     */
    private val hideRunnable = Runnable { hide(true) }
    fun show(creator: OverlayCreator, animate: Boolean) {
        val manager = fragmentManager ?: return
        val parent = overlayParent ?: return
        var overlay = currentOverlay
        // A creator of another kind makes a new fragment, and the replace below swaps it in for
        // the old one.
        if (overlay == null || !creator.made(overlay)) {
            overlay = creator.create()
            currentOverlay = overlay
        }
        // commitNow attaches the fragment synchronously, so it is added before focus is requested
        // below.
        if (!overlay.isAdded) {
            manager.beginTransaction().replace(parent.id, overlay).commitNowAllowingStateLoss()
        }
        parent.visibility = View.VISIBLE
        parent.bringToFront()
        (overlay as? FocusableScreen)?.requestFocus()
        visible = true
        refresh()
    }
    fun hide(animate: Boolean) {
        handler.removeCallbacks(hideRunnable)
        overlayParent?.visibility = View.GONE
        visible = false
    }
    fun onUserInteraction() {
        if (visible) {
            refresh()
            return
        }
        val overlay = currentOverlay
        // Prefers the creator that made the last overlay, then the first creator. With no creators
        // nothing is shown.
        val creator = creators.firstOrNull { overlay != null && it.made(overlay) } ?: creators.firstOrNull() ?: return
        show(creator, true)
    }
    override fun refresh() {
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, refreshIntervalMs.toLong())
    }
}

// Makes an overlay: 0 the touch button, 1 the on-screen remote control
class OverlayCreator(private val kind: Int) {
    fun create(): Fragment {
        val component = AppContainer.appComponent
        // Any kind other than 0 yields the remote control, which takes its web view manager,
        // player helper and GUI manager from the app component when it is created.
        return when (kind) {
            0 -> TouchControlFragment()
            else -> RemoteControlFragment().apply {
                webViewManager = component.webViewManagerProvider.get()
                mediaPlayerHelper = component.mediaPlayerHelperProvider.get()
                guiManager = component.guiManagerProvider.get()
            }
        }
    }
    fun made(overlay: Fragment): Boolean =
        if (kind == 0) overlay is TouchControlFragment else overlay is RemoteControlFragment
}
