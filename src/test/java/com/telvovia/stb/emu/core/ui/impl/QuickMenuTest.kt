package com.telvovia.stb.emu.core.ui.impl

import android.content.DialogInterface
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.telvovia.stbemu.R
import com.telvovia.stbemu.activities.MainActivity
import com.telvovia.stbemu.activities.SettingsActivity
import com.telvovia.stbemu.keymap.KeymapActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppContainer
import unnamed.PlayerManager
import unnamed.RemoteButton
import unnamed.RemoteInputHandler
import unnamed.SurfaceMode

@RunWith(RobolectricTestRunner::class)
class QuickMenuTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the quick menu the way the main screen does: its toolbar's quick menu item. */
    private fun openMenu(): ActivityQuickMenu {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.menuHandler!!.onMenuItemClick(main.dataBinder.toolbar.menu.findItem(R.id.menu_quick))
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(ActivityQuickMenu::class.java, intent).setup().get()
    }

    private fun lastButton(): RemoteButton? =
        (AppContainer.appComponent.webViewManagerProvider.get().acquire()!!.inputHandler as RemoteInputHandler).lastButton

    private fun focus(v: View) {
        v.isFocusableInTouchMode = true
        assertTrue(v.requestFocus())
    }

    private fun rows(menu: ActivityQuickMenu): List<Button> {
        val root = menu.binding.dynamicList.binding.root
        repeat(100) {
            if (root.childCount > 0) return (0 until root.childCount).map { root.getChildAt(it) as Button }
            Thread.sleep(20)
            idle()
        }
        return emptyList()
    }

    @Test
    fun keyButtonsPressTheirRemoteButtonInTheWebView() {
        val menu = openMenu()
        menu.binding.btn5.performClick()
        assertEquals(RemoteButton.BTN_KEYPAD_5, lastButton())
        menu.binding.btnRed.performClick()
        assertEquals(RemoteButton.BTN_RED, lastButton())
    }

    @Test
    fun pageButtonsShowTheirPage() {
        val menu = openMenu()
        focus(menu.binding.btnNumpad)
        assertEquals(View.VISIBLE, menu.binding.layoutNumpad.visibility)
        assertEquals(View.GONE, menu.binding.layoutMenuSettings.visibility)
        menu.binding.btnExtraMagKeys.performClick()
        assertEquals(View.VISIBLE, menu.binding.layoutExtraMagKeys.visibility)
        assertEquals(View.GONE, menu.binding.layoutNumpad.visibility)
    }

    @Test
    fun aspectRatioListSwitchesTheSurfaceMode() {
        val menu = openMenu()
        focus(menu.binding.btnMenuExtra)
        focus(menu.binding.btnAspectRatio)
        val rows = rows(menu)
        assertEquals(ActivityQuickMenu.surfaceModes.map { (it as SurfaceMode).label }, rows.map { it.text.toString() })
        rows[4].performClick()
        val player = (AppContainer.appComponent.mediaPlayerHelperProvider.get() as PlayerManager).player()
        assertEquals(SurfaceMode.SURFACE_4_3, player.surfaceMode)
    }

    @Test
    fun commandsOpenScreensAndCloseAppAfterAsking() {
        val menu = openMenu()
        menu.binding.btnKeyMaps.performClick()
        assertEquals(KeymapActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        menu.binding.btnAppSettings.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        menu.binding.btnCloseApp.performClick()
        assertFalse(menu.isFinishing)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(menu.isFinishing)
    }

    @Test
    fun menuClosesAfterAQuietSpellAndEachKeyRestartsIt() {
        val menu = openMenu()
        val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
        menu.onKeyDown(down.keyCode, down)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        menu.onKeyDown(down.keyCode, down)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertFalse(menu.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(menu.isFinishing)
    }
}
