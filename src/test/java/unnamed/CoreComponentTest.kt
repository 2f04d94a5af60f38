/*
 * Checks the app component's wiring and the objects it builds. Providers hand out concrete types,
 * and a new database seeds one profile that the settings mark as active. The player manager swaps
 * players while carrying media and aspect state, persists the choice, and falls back step by step
 * when classes can't be loaded. ServiceFactory is called directly with numeric selectors whose
 * results the casts show: 0 gives the Room database, 1 a firmware entry, 2 a display config parsed
 * from a profile, and 9 the context manager. The last test writes a version 1 database by hand and
 * opens it through the factory to check migration.
 */
package unnamed

import android.util.Size
import com.telvovia.stbemu.R
import com.telvovia.stbemu.core.db.room.AppDatabase
import com.telvovia.stbemu.core.player.impl.ExoVideoPlayer
import com.telvovia.stbemu.core.player.impl.MpvVideoPlayer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CoreComponentTest {
    /**
     * A getter rather than a stored value, so each use reads the container's current component.
     */
    private val component get() = AppContainer.appComponent

    @Test
    fun componentHandsOutOneRealObjectEach() {
        val settings = component.settingsRepositoryProvider.get() as SettingsStore
        // The second get returns the same instance, so the settings provider keeps a single
        // object.
        assertSame(settings, component.settingsRepositoryProvider.get())
        assertTrue(component.mediaPlayerHelperProvider.get() is PlayerManager)
        assertTrue(component.webViewManagerProvider.get() is WebViewPool)
        assertTrue(component.portalManagerProvider.get() is PortalController)
        assertTrue(component.guiManagerProvider.get() is OverlayGuiManager)
        assertTrue(component.hdmiControllerProvider.get() is HdmiReceiver)
        // A new database holds one profile, and the settings name it as the active one.
        assertTrue(settings.data.firstStart)
        // The !! fails the test if the config has no profile loaded.
        val active = (component.configProvider.get() as AppConfigImpl).profile!!
        assertEquals(settings.data.profileId, active.id)
        assertEquals(active.uuid, component.profileRepositoryProvider.get().activeProfile().uuid)
    }

    @Test
    fun playerSwitchCarriesStateAndPersists() {
        val manager = component.mediaPlayerHelperProvider.get() as PlayerManager
        manager.registerPlayer("exo", R.string.player_exo, PlayerClassSupplier(1), true)
        manager.registerPlayer("mpv", R.string.player_mpv, PlayerClassSupplier(4), false)
        // setAsCurrent() returns the player, so the media and aspect ratio are set on the one that
        // has just become current.
        val exo = manager.selectPlayer("exo").setAsCurrent()
        val media = FileMetadata("http://127.0.0.1/a.ts")
        exo.setFileMetadata(media)
        exo.setAspectRatio(SurfaceMode.SURFACE_4_3.ordinal)

        val mpv = manager.selectPlayer("mpv").setAsCurrent()
        assertTrue(mpv is MpvVideoPlayer)
        assertEquals("mpv", manager.playerId)
        // assertSame shows that the switch hands the same metadata object to the new player.
        assertSame(media, mpv.getFileMetadata())
        assertEquals(SurfaceMode.SURFACE_4_3, mpv.surfaceMode)

        // persistPlayerId stores the current id both in the player preferences and in the active
        // profile, as the next two asserts check.
        manager.persistPlayerId()
        assertEquals("mpv", (component.playerPreferencesProvider.get()).selectedPlayerId.get())
        assertEquals("mpv", component.profileRepositoryProvider.get().activeProfile().playerName)

        // runBlocking waits for the coroutine to finish, so the fullscreen flag is read after the
        // change has been applied.
        runBlocking { ToggleFullscreenCoroutine(PlayerPresenter(manager), false).invoke() }
        assertFalse(manager.player().isFullScreen)
    }

    @Test
    fun unloadablePlayerFallsBackToFallbackThenBuiltIn() {
        val manager = component.mediaPlayerHelperProvider.get() as PlayerManager
        manager.registerPlayer("exo", R.string.player_exo, PlayerClassSupplier(1), true)
        // A class without the player constructor cannot be created.
        manager.registerPlayer("broken", R.string.player_vlc, { String::class.java }, false)
        // While "broken" can't be loaded, the manager returns ExoVideoPlayer, the player
        // registered with true; once the fallback class is also unloadable, it uses the built-in
        // player.
        assertTrue(manager.selectPlayer("broken") is ExoVideoPlayer)
        manager.fallbackClass = String::class.java
        assertTrue(manager.selectPlayer("broken") is BuiltInPlayer)
    }

    @Test
    fun serviceFactoryBuildsDatabaseFirmwareAndDisplay() {
        val context = RuntimeEnvironment.getApplication()
        val db = ServiceFactory(ServiceSource(context), 0).get() as AppDatabase
        assertEquals("stbemu-room", db.openHelper.databaseName)
        val profile = db.profileDao().all()[0]

        profile.firmwareId = "no-such-firmware"
        // A firmware id that matches no entry resolves to the "generic" entry.
        assertEquals("generic", (ServiceFactory(ServiceSource(profile), 1).get() as FirmwareEntryImpl).id)

        profile.displayResolution = "1920x1080"
        // "1920x1080" parses into width and height, while "1920" has no second part and yields
        // 1280x720.
        assertEquals(Size(1920, 1080), (ServiceFactory(ServiceSource(profile), 2).get() as DisplayConfig).size)
        profile.displayResolution = "1920"
        assertEquals(Size(1280, 720), (ServiceFactory(ServiceSource(profile), 2).get() as DisplayConfig).size)
        assertTrue(ServiceFactory(ServiceSource(context), 9).get() is AppContextManager)
    }

    @Test(expected = NumberFormatException::class)
    fun nonNumericResolutionThrows() {
        // A resolution that has the separator but non-numeric parts throws rather than falling
        // back.
        ServiceFactory(ServiceSource(Profile().apply { displayResolution = "axb" }), 2).get()
    }

    @Test
    fun version1DatabaseMigratesToCurrentSchema() {
        val context = RuntimeEnvironment.getApplication()
        // Creates the database file under the name the factory opens, so the factory finds a
        // version 1 schema and has to migrate it.
        context.openOrCreateDatabase("stbemu-room", 0, null).use { old ->
            old.execSQL("CREATE TABLE profiles (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, uuid TEXT NOT NULL, " +
                "name TEXT NOT NULL, portalUrl TEXT NOT NULL, model TEXT NOT NULL, firmwareId TEXT NOT NULL, " +
                "userAgent TEXT NOT NULL, macAddress TEXT NOT NULL, macBasedDeviceId INTEGER NOT NULL, " +
                "deviceIdSeed TEXT NOT NULL, sendDeviceId INTEGER NOT NULL, customDevId2 INTEGER NOT NULL, " +
                "deviceId TEXT NOT NULL, deviceId2 TEXT NOT NULL, deviceSignature TEXT NOT NULL)")
            // Row 7 lacks the later columns; after migration the test expects "exo" and "1280x720"
            // on it, plus a settings row with id 1 that has remote control enabled.
            old.execSQL("INSERT INTO profiles VALUES (7, 'u', 'Old', 'http://old/', 'MAG250', 'generic', 'default', '', 1, '', 0, 0, '', '', '')")
            old.version = 1
        }
        val db = ServiceFactory(ServiceSource(context), 0).get() as AppDatabase
        val settings = db.settingsDao().load(1)
        assertTrue(settings.rcEnabled)
        val profile = db.profileDao().byId(7)
        assertEquals("exo", profile.playerName)
        assertEquals("1280x720", profile.displayResolution)
    }
}
