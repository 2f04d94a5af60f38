/*
 * Exercises the remote control: the on-screen remote overlay, the key codes handed to the web
 * page, and the phone remote protocol over a local TCP port. Sessions are started by the main
 * screen and stopped by pausing it or by the settings switch. Settings are changed through the
 * store before launching; lastButton() reads the web view's input handler, and pageKeyCode()
 * parses the last script run on the web view. Sessions from earlier tests can linger on the same
 * port, so phone() retries until it gets the expected reply and stopSession cancels the session
 * after each test.
 */
package unnamed

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import androidx.preference.CheckBoxPreference
import androidx.preference.EditTextPreference
import com.telvovia.stbemu.R
import com.telvovia.stbemu.activities.MainActivity
import com.telvovia.stbemu.activities.SettingsActivity
import com.telvovia.stbemu.prefs.fragments.CommonSettingsFragment
import com.telvovia.stbemu.core.db.room.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import phoneremote.PhoneRemote

@RunWith(RobolectricTestRunner::class)
class RemoteControlTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The session of a finished test must not hold the port. */
    @After
    fun stopSession() = runBlocking {
        (AppContainer.appComponent.remoteControlManagerProvider.get().session as? CoroutineJob)?.job?.cancelAndJoin()
        // Because of the safe calls, the last expression is Unit?, so the explicit Unit gives the
        // method the Unit return type that JUnit needs.
        Unit
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launchMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /**
     * The !! fails if the pool yields no web view, and the cast expects the remote input handler.
     */
    private fun lastButton(): RemoteButton? =
        (AppContainer.appComponent.webViewManagerProvider.get().acquire()!!.inputHandler as RemoteInputHandler).lastButton

    private fun settings(change: (AppSettings) -> Unit) {
        val store = AppContainer.appComponent.settingsRepositoryProvider.get() as SettingsStore
        val data = store.data
        change(data)
        // Changes are made on the loaded data object and then saved, so the next launch reads
        // them.
        store.writer.save(data)
    }

    /** The phone's send, retried until the expected reply while the session opens its port (earlier tests' sessions may answer meanwhile). */
    private fun phone(key: String, command: String, expected: String) {
        // Keeps the last reply so the final assert shows what came back; if every try throws, it
        // stays null.
        var reply: String? = null
        // Makes up to 40 tries, 50 ms apart, each with a 100 ms timeout; I/O errors while the port
        // opens are ignored.
        repeat(40) {
            try {
                reply = PhoneRemote.send("127.0.0.1", RemoteEndpoint.PORT, key, command, 100)
                if (reply == expected) return
            } catch (e: java.io.IOException) {
            }
            Thread.sleep(50)
        }
        assertEquals(expected, reply)
    }

    /** The main screen starts the manager when it resumes. */
    private fun startedManager() = AppContainer.appComponent.remoteControlManagerProvider.get().also { assertNotNull(it.session) }

    @Test
    fun onScreenRemoteSendsItsButtonsMenuAndBack() {
        settings { it.refreshIntervalMs = 200 }
        launchMain()
        val gui = AppContainer.appComponent.guiManagerProvider.get() as OverlayGuiManager
        // The next line casts the current overlay to the remote fragment, so creators[1] is the
        // remote's creator.
        gui.show(gui.creators[1], false)
        idle()
        val remote = gui.currentOverlay as RemoteControlFragment
        assertEquals(1000, gui.refreshIntervalMs)
        remote.dataBinding.btnUp.performClick()
        assertEquals(RemoteButton.BTN_UP, lastButton())
        remote.dataBinding.btnMenu.performClick()
        assertEquals(RemoteButton.BTN_MENU, lastButton())
        // The remote handles Back, returning true, and sends it as BTN_EXIT.
        assertTrue(remote.onKey(remote.rootView, KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals(RemoteButton.BTN_EXIT, lastButton())
    }

    /** The DOM keyCode of the keydown and keyup that the page was last handed. */
    private fun pageKeyCode(): Int {
        val script = shadowOf(AppContainer.appComponent.webViewManagerProvider.get().acquire() as WebView).lastEvaluatedJavascript
        assertTrue(script.startsWith("['keydown','keyup']"))
        // Takes the number between "e.keyCode=e.which=" and the next semicolon; for example,
        // "e.keyCode=e.which=13;" gives 13.
        return script.substringAfter("e.keyCode=e.which=").substringBefore(";").toInt()
    }

    @Test
    fun buttonsReachThePageWithTheirDomKeyCodes() {
        settings { it.rcEnabled = true; it.rcPassword = "1234" }
        launchMain()
        val gui = AppContainer.appComponent.guiManagerProvider.get() as OverlayGuiManager
        gui.show(gui.creators[1], false)
        idle()
        val remote = gui.currentOverlay as RemoteControlFragment
        remote.dataBinding.btnOk.performClick()
        assertEquals(13, pageKeyCode())
        remote.dataBinding.btnRed.performClick()
        assertEquals(403, pageKeyCode())
        // A phone command with the right password reaches the page as well, once the looper runs
        // the posted press.
        phone("1234", "BTN_CHANNEL_PLUS", "OK BTN_CHANNEL_PLUS")
        idle()
        assertEquals(427, pageKeyCode())
    }

    @Test
    fun touchButtonOpensTheRemoteWithOkFocused() {
        val main = launchMain()
        (main.supportFragmentManager.findFragmentById(R.id.overlay_parent)!!.view as ViewGroup).getChildAt(0).performClick()
        val remote = (AppContainer.appComponent.guiManagerProvider.get() as OverlayGuiManager).currentOverlay as RemoteControlFragment
        assertTrue(remote.dataBinding.btnOk.isFocused)
    }

    @Test
    fun phoneRemotePressesButtonsWithTheRightKeyOnly() {
        settings { it.rcEnabled = true; it.rcPassword = "1234" }
        launchMain()
        startedManager()
        phone("1234", "BTN_OK", "OK BTN_OK")
        idle()
        assertEquals(RemoteButton.BTN_OK, lastButton())
        phone("1234", "BTN_RED", "OK BTN_RED")
        idle()
        assertEquals(RemoteButton.BTN_RED, lastButton())
        // A wrong key gets REFUSED, and the last button stays BTN_RED.
        phone("0000", "BTN_UP", "REFUSED")
        idle()
        assertEquals(RemoteButton.BTN_RED, lastButton())
    }

    @Test
    fun phoneSeesTheShortDeviceId() {
        settings { it.rcEnabled = true; it.rcDeviceName = "Box" }
        launchMain()
        val manager = startedManager()
        // Each pair maps an ANDROID_ID to the id the phone should see: 16 characters show the
        // first 12, 10 characters show the first 8, and 3 characters show "- unknown -".
        for ((id, shown) in listOf("0123456789abcdef" to "0123456789ab", "0123456789" to "01234567", "abc" to "- unknown -")) {
            // Cancels and restarts the session so that it reads the newly set ANDROID_ID.
            manager.session?.cancel(null)
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, id)
            manager.start(app)
            // The device query is sent with an empty key, and the reply carries the device name
            // and the short id.
            phone("", RemotePacket.DEVICE, "Box\nDevice ID: $shown")
        }
    }

    /** The key presses nothing once its session has stopped (other tests' sessions may still refuse it). */
    private fun silent(key: String) {
        // Makes up to 20 tries and returns as soon as one doesn't get the OK reply, whether it is
        // refused, gets another reply or fails with an I/O error.
        repeat(20) {
            val reply = try {
                PhoneRemote.send("127.0.0.1", RemoteEndpoint.PORT, key, "BTN_PG_DOWN", 200)
            } catch (e: java.io.IOException) {
                null
            }
            if (reply != "OK BTN_PG_DOWN") return
        }
        throw AssertionError("a session still answers")
    }

    @Test
    fun restartedSessionStopsWithTheScreenAndTheSwitch() {
        settings { it.rcEnabled = true; it.rcPassword = "1234" }
        // Setup resumes the main screen once before it is paused, so later whether a session runs
        // depends on resume and the switch.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }.pause()
        val intent = Intent(app, SettingsActivity::class.java).putExtra("fragment", CommonSettingsFragment::class.java.name)
        val screen = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get().also { idle() }
        val common = screen.supportFragmentManager.findFragmentById(R.id.settings_container) as CommonSettingsFragment
        // Each accepted change sets the password text, so after the loop the password is 9999.
        for (key in listOf("5678", "9999")) {
            val password = common.findPreference<EditTextPreference>("rc_password")!!
            if (password.callChangeListener(key)) password.text = key
        }
        // Even with the main screen paused, a session answers to the new password.
        phone("9999", "BTN_PG_DOWN", "OK BTN_PG_DOWN")
        // Resuming and then pausing the main screen leaves no session that accepts 9999.
        main.resume().also { idle() }.pause()
        silent("9999")
        main.resume().also { idle() }
        val enabled = common.findPreference<CheckBoxPreference>("rc_enabled")!!
        // Unchecking the switch stops the session started by the resumed screen; checking it again
        // starts one that accepts 9999 and refuses the old 1234.
        enabled.isChecked = false
        silent("9999")
        enabled.isChecked = true
        phone("9999", "BTN_PG_DOWN", "OK BTN_PG_DOWN")
        phone("1234", "BTN_PG_DOWN", "REFUSED")
    }
}
