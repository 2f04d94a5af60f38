/*
 * Handles the main screen's toolbar and drawer menu items by their id. perform starts the
 * settings, the profiles page or the quick menu for a result, or reloads the current web view, and
 * returns whether it knew the id. The request codes tell the returned results apart. ITEMS and
 * TITLES list the same drawer items in the same order.
 */
package unnamed

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import com.telvovia.stbemu.R
import com.telvovia.stbemu.activities.MainActivity
import com.telvovia.stbemu.activities.SettingsActivity

// The main screen's toolbar menu: settings, profiles, reload and quick menu
class MenuHandler : Toolbar.OnMenuItemClickListener {
    var activity: MainActivity? = null
    var menu: Menu? = null
    var webViewManager: WebViewManager? = null
    var settingsRepository: SettingsRepository? = null
    var passwordUtils: PasswordUtils? = null
    class Entry(val item: MenuItem) {
        fun setIcon(resId: Int) {
            item.setIcon(resId)
        }
    }
    /**
     * menu must be set first; a null menu throws NullPointerException.
     */
    fun subMenu(id: Int): Entry = Entry(menu!!.findItem(id))
    override fun onMenuItemClick(item: MenuItem): Boolean = perform(item.itemId)
    fun perform(id: Int): Boolean {
        // Until activity is set, no item is handled and false is returned.
        val activity = activity ?: return false
        when (id) {
            R.id.menu_settings ->
                activity.startActivityForResult(Intent(activity, SettingsActivity::class.java), REQUEST_SETTINGS)
            R.id.menu_profiles -> {
                val intent = Intent(activity, SettingsActivity::class.java)
                // The profiles page is opened as the settings screen with this fragment class name
                // in its extra.
                intent.putExtra(SettingsActivity.EXTRA_FRAGMENT, "com.telvovia.stbemu.prefs.fragments.ProfilesFragment")
                activity.startActivityForResult(intent, REQUEST_SETTINGS)
            }
            // Reload counts as handled even when there is no current web view.
            R.id.menu_reload -> (webViewManager as WebViewPool).currentWebView()?.reload()
            R.id.menu_quick ->
                activity.startActivityForResult(Intent(activity, ActivityQuickMenu::class.java), REQUEST_QUICK_MENU)
            else -> return false
        }
        return true
    }
    companion object {
        const val REQUEST_SETTINGS = 1003
        const val REQUEST_QUICK_MENU = 1002
        /**
         * ITEMS and TITLES are read together by position, so an entry added to one must go into
         * the other at the same index.
         */
        @JvmField val ITEMS = intArrayOf(R.id.menu_settings, R.id.menu_profiles, R.id.menu_reload, R.id.menu_quick)
        @JvmField val TITLES = intArrayOf(R.string.menu_settings, R.string.menu_profiles, R.string.menu_reload, R.string.menu_quick)
    }
}
