/*
 * Wires a MainActivity's toolbar and drawer layout into an ActionBarDrawerToggle with the open and
 * close description strings.
 */
package unnamed

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.telvovia.stbemu.R
import com.telvovia.stbemu.activities.MainActivity

// The toolbar's drawer button; [delegate] is the activity's drawer-toggle delegate
class DrawerToggle(activity: MainActivity, drawerLayout: DrawerLayout, toolbar: Toolbar) :
    ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
    /**
     * The !! makes construction throw if the activity supplies no delegate.
     */
    val delegate: ActionBarDrawerToggle.Delegate = activity.drawerToggleDelegate!!
}
