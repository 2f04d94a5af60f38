/*
 * UI tests under Robolectric for a dialog destination, a search bar focus listener, a submenu
 * list's hover and key handling in both layout directions, and a callback that forwards an event
 * to a fragment. The submenu test runs a shared helper twice with one event list, so the final
 * assertion checks order across both runs.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Looper
import android.view.*
import androidx.appcompat.R
import androidx.appcompat.view.menu.*
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.SearchBar
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RuntimeViewsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun dialogDestinationReadsNameAndComparesByIt() {
        val nav = DialogFragmentNavigator(app, Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager)
        val one = DialogDestination(nav)
        // onInflate reads android:name; inflating again without it keeps the name, and equality
        // follows the name.
        one.onInflate(app, Robolectric.buildAttributeSet().addAttribute(android.R.attr.name, "x.Dialog").build())
        one.onInflate(app, Robolectric.buildAttributeSet().build())
        val two = DialogDestination(nav).apply { name = "x.Dialog" }
        assertEquals(one, two)
        two.name = "y.Dialog"
        assertNotEquals(one, two)
    }

    @Test
    fun searchBarFollowsFocus() {
        val bar = SearchBar(app)
        // In mode 0 focus is mirrored into activation and the soft keyboard once the looper has
        // run posted work.
        for (focus in listOf(true, false)) {
            SearchBarFocusListener(bar, 0).onFocusChange(bar.searchTextEditor, focus)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(focus, focus), listOf(bar.isActivated, shadowOf(bar.inputMethodManager).isSoftInputVisible))
        }
        bar.autoStartRecognition = true
        // In mode 1 with autoStartRecognition set, gaining focus starts recognition and clears the
        // flag; losing focus stops it.
        SearchBarFocusListener(bar, 1).onFocusChange(bar.searchTextEditor, true)
        assertEquals(listOf(true, false, true), listOf(bar.recognizing, bar.autoStartRecognition, bar.isActivated))
        SearchBarFocusListener(bar, 1).onFocusChange(bar.searchTextEditor, false)
        assertEquals(listOf(false, false), listOf(bar.recognizing, bar.isActivated))
    }

    /**
     * Builds a menu of item "one" and submenu "two", selects row 1, the submenu, before each key
     * and requires every key to be consumed.
     */
    private fun pressOnSubMenu(context: Context, events: MutableList<String>, vararg keys: Int): SubMenuListView {
        val themed = ContextThemeWrapper(context, R.style.Theme_AppCompat)
        val menu = MenuBuilder(themed)
        menu.add("one")
        menu.addSubMenu("two")
        val presenter = ListMenuPresenter(themed, 0).apply {
            setCallback(object : MenuPresenter.Callback {
                override fun onCloseMenu(m: MenuBuilder, all: Boolean) { events += "close" }
                override fun onOpenSubMenu(m: MenuBuilder) = false
            })
        }
        menu.addMenuPresenter(presenter)
        val list = SubMenuListView(themed, true)
        list.tag = presenter // the menu holds its presenters weakly
        list.adapter = MenuAdapter(menu, LayoutInflater.from(themed), false, R.layout.abc_popup_menu_item_layout)
        list.setHoverListener(object : MenuItemHoverListener {
            override fun onItemHoverExit(m: MenuBuilder, item: MenuItem) { events += "exit ${item.title}" }
            override fun onItemHoverEnter(m: MenuBuilder, item: MenuItem) { events += "enter ${item.title}" }
        })
        list.setOnItemClickListener { _, _, position, _ -> events += "click $position" }
        // Attaching the list to an activity window lets it lay out its rows.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(list)
        for (key in keys) {
            list.setSelection(1)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(list.onKeyDown(key, KeyEvent(KeyEvent.ACTION_DOWN, key)))
        }
        return list
    }

    @Test
    fun subMenuListHoversAndKeys() {
        // Outside touch mode setSelection takes effect, so keys act on row 1.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val events = ArrayList<String>()
        // Left to right, DPAD_RIGHT on the submenu row clicks it and DPAD_LEFT closes the menu;
        // the RTL run swaps the keys for the same result.
        val list = pressOnSubMenu(app, events, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT)
        val y = list.getChildAt(1).top + 2f
        // Hovering at y 2 enters item one, moving onto row 1 exits one and enters two, and
        // HOVER_EXIT leaves two.
        for ((action, at) in listOf(MotionEvent.ACTION_HOVER_MOVE to 2f, MotionEvent.ACTION_HOVER_MOVE to y, MotionEvent.ACTION_HOVER_EXIT to y)) {
            list.onHoverEvent(MotionEvent.obtain(0, 0, action, 5f, at, 0))
        }
        val rtl = app.createConfigurationContext(Configuration(app.resources.configuration).apply { setLayoutDirection(Locale("ar")) })
        pressOnSubMenu(rtl, events, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(listOf("click 1", "close", "enter one", "exit one", "enter two", "exit two", "click 1", "close"), events)
    }

    @Test
    fun forwardingCallbackSendsEvent22() {
        val fragment = ControllerFragment()
        ForwardingCallback(ActionHost(fragment)).onAction(ActionSource(), null)
        ForwardingCallback(ActionHost(fragment)).onAction(null, object : ActionResult {})
        // A source with no result and a result with no source each queue event 22 on the fragment.
        assertEquals(listOf(22, 22), List(2) { fragment.events.queue.tryReceive().getOrNull() })
    }
}
