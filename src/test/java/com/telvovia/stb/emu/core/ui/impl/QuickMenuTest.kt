/*
 * Robolectric tests of the quick-menu activity, opened as the main screen opens it: its toolbar
 * item starts an intent that then builds the menu. Helpers drain the main looper, poll for
 * asynchronous results, and read the remote button the current portal web view's input handler
 * last pressed. A shadow MediaPlayer supplies fixed tracks and logs selections by index. The tests
 * cover key buttons, closing in windowed and full-screen mode, pages, aspect ratio, tracks,
 * profile switching, commands and the inactivity timeout.
 */
package com.telvovia.stb.emu.core.ui.impl

import android.app.Activity
import android.content.DialogInterface
import android.media.MediaFormat
import android.media.MediaPlayer
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.telvovia.stbemu.R
import com.telvovia.stbemu.activities.MainActivity
import com.telvovia.stbemu.activities.ProfileArgs
import com.telvovia.stbemu.activities.SettingsActivity
import com.telvovia.stbemu.keymap.KeymapActivity
import java.time.Duration
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import unnamed.AppContainer
import unnamed.FileMetadata
import unnamed.PlayerManager
import unnamed.Profile
import unnamed.RemoteButton
import unnamed.RemoteInputHandler
import unnamed.SettingsStore
import unnamed.SurfaceMode
import unnamed.WebViewPool

@RunWith(RobolectricTestRunner::class)
class QuickMenuTest {
    /**
     * Runs every task already due on the main looper, so posted work is done before an assert.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the quick menu the way the main screen does: its toolbar's quick menu item. */
    private fun openMenu(main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()): ActivityQuickMenu {
        // Lets the main activity's posted startup work finish before its menu item is clicked.
        idle()
        main.menuHandler!!.onMenuItemClick(main.dataBinder.toolbar.menu.findItem(R.id.menu_quick))
        // Building the menu from the intent the click started gives it the same extras as a real
        // launch.
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(ActivityQuickMenu::class.java, intent).setup().get()
    }

    /**
     * Null until the current web view has pressed a button.
     */
    private fun lastButton(): RemoteButton? =
        (AppContainer.appComponent.webViewManagerProvider.get().acquire()!!.inputHandler as RemoteInputHandler).lastButton

    private fun focus(v: View) {
        // The menu reacts to focus, so the view must be able to take focus in touch mode;
        // asserting requestFocus makes sure the focus actually moved.
        v.isFocusableInTouchMode = true
        assertTrue(v.requestFocus())
    }

    /** A MediaPlayer with a video, two audio and two subtitle tracks that logs what is chosen. */
    @Implements(MediaPlayer::class)
    class TracksShadow : ShadowMediaPlayer() {
        /**
         * Indices: 0 video, 1 audio en, 2 timed text en, 3 audio de, 4 subtitle fr. Reflection
         * builds each TrackInfo through its non-public constructor, and the subtitle format only
         * carries the language.
         */
        @Implementation
        protected fun getTrackInfo(): Array<MediaPlayer.TrackInfo> = listOf(1 to "und", 2 to "en", 3 to "en", 2 to "de", 4 to "fr").map { (type, lang) ->
            MediaPlayer.TrackInfo::class.java.getDeclaredConstructor(Int::class.java, MediaFormat::class.java)
                .apply { isAccessible = true }.newInstance(type, MediaFormat.createSubtitleFormat("text/vtt", lang))
        }.toTypedArray()

        @Implementation
        protected fun selectTrack(index: Int) { chosen += index }

        /**
         * Deselections are logged negated, so -4 means track 4 was dropped.
         */
        @Implementation
        protected fun deselectTrack(index: Int) { chosen += -index }

        /**
         * Shared by all tests, so each test that uses it clears it first.
         */
        companion object { val chosen = mutableListOf<Int>() }
    }

    /**
     * Polls up to 500 times, 10 ms apart with a looper drain, about 5 s; it returns quietly when
     * done never holds, leaving the next assert to fail.
     */
    private fun until(done: () -> Boolean) {
        for (i in 0 until 500) if (done()) return else { Thread.sleep(10); idle() }
    }

    /** Stores the profiles (off the main thread, as the app does), the first one active. */
    private fun profiles(vararg names: String): List<Profile> {
        val list = names.map { Profile(it, "http://$it.test/c/") }
        // join waits for every insert before list[0].id is read.
        thread { list.forEach { AppContainer.appComponent.profileRepositoryProvider.get().insert(it) } }.join()
        val store = AppContainer.appComponent.settingsRepositoryProvider.get() as SettingsStore
        // Saving the first profile as active makes the main activity start on it.
        store.data.profileId = list[0].id
        store.writer.save(store.data)
        return list
    }

    /** Chooses profile b in the profile list and waits until its portal is loaded. */
    private fun switchToB(menu: ActivityQuickMenu) {
        focus(menu.binding.btnMenuExtra)
        focus(menu.binding.btnProfiles)
        // When rows comes back empty, first throws and the test fails.
        rows(menu).first { it.text == "b" }.performClick()
        val pool = AppContainer.appComponent.webViewManagerProvider.get() as WebViewPool
        // The switch is done only when the current web view last loaded b's portal.
        until { pool.currentWebView()?.let { shadowOf(it).lastLoadedUrl } == "http://b.test/c/" }
    }

    /**
     * Polls up to 100 times, 20 ms apart (about 2 s), for the dynamic list's buttons; gives an
     * empty list when none appear.
     */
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
        // btn5 must press BTN_KEYPAD_5 and btnRed BTN_RED.
        menu.binding.btn5.performClick()
        assertEquals(RemoteButton.BTN_KEYPAD_5, lastButton())
        menu.binding.btnRed.performClick()
        assertEquals(RemoteButton.BTN_RED, lastButton())
    }

    @Test
    fun exitReachesThePageAtOnceWhileOkAndBackCloseTheMenuAndReachThePortalOnReturnWhileFullScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.player.setFullScreen(false)
        val windowed = openMenu(main)
        // In windowed mode exit reaches the page at once and the menu stays open.
        windowed.binding.btnExit.performClick()
        assertFalse(windowed.isFinishing)
        val web = AppContainer.appComponent.webViewManagerProvider.get().acquire()!!
        // The keyCode sits between "e.keyCode=e.which=" and the next ";" in the evaluated script;
        // 27 is the DOM keyCode of Escape.
        assertEquals("27", shadowOf(web).lastEvaluatedJavascript.substringAfter("e.keyCode=e.which=").substringBefore(";"))
        main.player.setFullScreen(true)
        val ok: (ActivityQuickMenu) -> Unit = { it.binding.btnOk.performClick() }
        val back: (ActivityQuickMenu) -> Unit = { it.onBackPressed() }
        // In full screen, ok and back finish the menu without pressing anything; the button is
        // pressed once the main activity gets the menu's result.
        for ((close, sent) in listOf(ok to RemoteButton.BTN_OK, back to RemoteButton.BTN_BACK)) {
            val menu = openMenu(main)
            close(menu)
            assertTrue(menu.isFinishing)
            // The first pass compares against the exit press, the second against BTN_OK, so each
            // check is against a different button.
            assertNotEquals(sent, lastButton())
            shadowOf(main).receiveResult(menu.intent, Activity.RESULT_CANCELED, null)
            assertEquals(sent, lastButton())
        }
    }

    @Test
    fun pageButtonsShowTheirPage() {
        val menu = openMenu()
        // Focus alone shows the numpad page; the extra keys page is shown by a click.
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
        // Rows list the surface modes' labels in order, so the fifth row is expected to be
        // SURFACE_4_3.
        assertEquals(ActivityQuickMenu.surfaceModes.map { (it as SurfaceMode).label }, rows.map { it.text.toString() })
        rows[4].performClick()
        val player = (AppContainer.appComponent.mediaPlayerHelperProvider.get() as PlayerManager).player()
        assertEquals(SurfaceMode.SURFACE_4_3, player.surfaceMode)
    }

    @Test
    fun aspectRatioChoiceStaysAfterAProfileSwitch() {
        profiles("a", "b")
        val menu = openMenu()
        focus(menu.binding.btnMenuExtra)
        focus(menu.binding.btnAspectRatio)
        rows(menu)[4].performClick()
        // The aspect ratio chosen under profile a must survive the switch to b.
        switchToB(menu)
        val player = (AppContainer.appComponent.mediaPlayerHelperProvider.get() as PlayerManager).player()
        assertEquals(SurfaceMode.SURFACE_4_3, player.surfaceMode)
    }

    @Test
    @Config(shadows = [TracksShadow::class])
    fun trackRowsSelectTheirMediaPlayerTracks() {
        TracksShadow.chosen.clear()
        val menu = openMenu()
        focus(menu.binding.btnMenuExtra)
        focus(menu.binding.btnAudio)
        // Only the audio tracks en (1) and de (3) are listed; the subtitle list adds an off row
        // before en (2) and fr (4).
        assertEquals(listOf("en", "de"), rows(menu).map { it.text.toString() })
        rows(menu).forEach { it.performClick() }
        focus(menu.binding.btnCc)
        val subtitles = rows(menu)
        assertEquals(listOf(menu.getString(R.string.quick_menu_subtitles_off), "en", "fr"), subtitles.map { it.text.toString() })
        subtitles[1].performClick()
        subtitles[2].performClick()
        subtitles[0].performClick()
        // Traced: audio en 1, audio de 3, subtitle en 2, fr 4 with no -2 logged, then off
        // deselects 4 as -4.
        assertEquals(listOf(1, 3, 2, 4, -4), TracksShadow.chosen)
    }

    @Test
    @Config(shadows = [TracksShadow::class])
    fun nextStreamStartsWithNoTrackChosen() {
        TracksShadow.chosen.clear()
        val menu = openMenu()
        focus(menu.binding.btnMenuExtra)
        focus(menu.binding.btnAudio)
        rows(menu)[1].performClick()
        focus(menu.binding.btnCc)
        rows(menu)[2].performClick()
        val player = (AppContainer.appComponent.mediaPlayerHelperProvider.get() as PlayerManager).player()
        // MediaInfo(1000, 0) gives the second stream a 1000 ms duration and no preparation delay,
        // so start can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://tv.test/2.ts"), ShadowMediaPlayer.MediaInfo(1000, 0))
        player.fileMetadata = FileMetadata("http://tv.test/2.ts")
        player.start()
        focus(menu.binding.btnAudio)
        // After the new stream no audio row is selected and the subtitle off row is.
        assertEquals(listOf(false, false), rows(menu).map { it.isSelected })
        focus(menu.binding.btnCc)
        val subtitles = rows(menu)
        assertEquals(listOf(true, false, false), subtitles.map { it.isSelected })
        subtitles[0].performClick()
        // Only de (3) and fr (4) from before the new stream are logged; off logs no deselection
        // because no subtitle is chosen.
        assertEquals(listOf(3, 4), TracksShadow.chosen)
    }

    @Test
    fun profileConfigurationOpensTheProfileSwitchedTo() {
        val (_, b) = profiles("a", "b")
        val menu = openMenu()
        switchToB(menu)
        menu.binding.btnProfileConfiguration.performClick()
        val args = shadowOf(menu).nextStartedActivity.getParcelableExtra<ProfileArgs>(SettingsActivity.EXTRA_ARGS)
        // The settings screen must get b's uuid, not that of the saved active profile a.
        assertEquals(b.uuid, args!!.uuid)
    }

    @Test
    fun profileConfigurationOpensTheProfileTheLauncherStarted() {
        val (_, b) = profiles("a", "b")
        val app = RuntimeEnvironment.getApplication()
        // The profile-id extra makes the main activity start on b although a is saved as active.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("profile-id", b.id)
        val menu = openMenu(Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get())
        val pool = AppContainer.appComponent.webViewManagerProvider.get() as WebViewPool
        until { pool.currentWebView()?.let { shadowOf(it).lastLoadedUrl } == "http://b.test/c/" }
        menu.binding.btnProfileConfiguration.performClick()
        val args = shadowOf(menu).nextStartedActivity.getParcelableExtra<ProfileArgs>(SettingsActivity.EXTRA_ARGS)
        assertEquals(b.uuid, args!!.uuid)
    }

    @Test
    fun listLoadEndingAfterFocusMovedOnLeavesTheListAlone() {
        val menu = openMenu()
        focus(menu.binding.btnMenuExtra)
        focus(menu.binding.btnProfiles)
        focus(menu.binding.btnOk)
        rows(menu) // gives a late load its time
        // The list opened by the profiles button must stay hidden even when its load ends after
        // focus has moved to OK.
        assertEquals(View.GONE, menu.binding.dynamicList.visibility)
    }

    @Test
    fun commandsOpenScreensAndCloseAppAfterAsking() {
        val menu = openMenu()
        menu.binding.btnKeyMaps.performClick()
        assertEquals(KeymapActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        menu.binding.btnAppSettings.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        menu.binding.btnCloseApp.performClick()
        // Close asks first; the menu finishes only after the dialog's positive button and a looper
        // drain.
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
        // The second key comes 10 s after the first; 10 s later the menu is still open, and 16 s
        // after that key it has closed, so the timeout runs from the last key and lasts more than
        // 10 s and at most 16 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        menu.onKeyDown(down.keyCode, down)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertFalse(menu.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(menu.isFinishing)
    }
}
