/*
 * Hosts the portal web view, the video player and an overlay GUI in one screen, and ties them to
 * the Android lifecycle. onCreate takes shared services from AppContainer.appComponent, registers
 * four player back ends, binds the layout, applies window, orientation and full-screen settings,
 * builds the toolbar menu and registers the HDMI and screen receiver. onStart runs the startup
 * sequence once, guarded by started: portal search, browser setup, drawer, first overlay, then
 * update and init tasks on lifecycleScope. It also subscribes to player start messages on each
 * start, and onStop disposes that subscription. onResume loads the portal only on the first
 * resume, tracked by firstResume, while onPause either enters picture-in-picture or, when
 * finishing, releases the HTTP cache and the UPnP binding.
 */
package com.telvovia.stbemu.activities

import android.app.Activity
import android.app.backup.BackupManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PixelFormat
import android.media.AudioManager
import android.net.http.HttpResponseCache
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.CookieManager

import androidx.lifecycle.lifecycleScope

import cc.klynt.qset.QsHook

import com.telvovia.stbemu.keymap.KeymapActivity

import com.telvovia.stbemu.R

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions

import java.lang.ref.SoftReference
import java.util.Optional

import kotlinx.coroutines.Dispatchers

import unnamed.ActivityMainBinding
import unnamed.ActivityStartCoroutine
import unnamed.AppConfig
import unnamed.AppConfigImpl
import unnamed.AppContainer
import unnamed.AppLog
import unnamed.BaseActivity
import unnamed.BasePlayer
import unnamed.BindingUtils
import unnamed.CancellableJob
import unnamed.ConfigurationReceiver
import unnamed.ConsumerAdapter
import unnamed.CookieClearTask
import unnamed.CookieFilter
import unnamed.CoroutineLauncher
import unnamed.DatabaseRunner
import unnamed.DeviceIdAllowList
import unnamed.DrawerToggle
import unnamed.EventBus
import unnamed.FirmwareRegistrar
import unnamed.GlobalEvents
import unnamed.GuiManager
import unnamed.HdmiController
import unnamed.HdmiReceiver
import unnamed.HttpCacheHelper
import unnamed.InitTask
import unnamed.InputAction
import unnamed.ItemAdapter
import unnamed.ItemClickListener
import unnamed.LazyProvider
import unnamed.LazyValue
import unnamed.MainActivityAction
import unnamed.MediaPlayerHelper
import unnamed.MenuHandler
import unnamed.MessageConsumer
import unnamed.OverlayCreator
import unnamed.OverlayGuiManager
import unnamed.PasswordUtils
import unnamed.PermissionCache
import unnamed.PermissionResultEvent
import unnamed.PipModeInitializer
import unnamed.PlayerFactory
import unnamed.PlayerManager
import unnamed.PortalController
import unnamed.PortalManager
import unnamed.PortalStartTask
import unnamed.ProfileLoader
import unnamed.ReceiverRegistrar
import unnamed.RemoteButton
import unnamed.RemoteControlManager
import unnamed.SettingsRepository
import unnamed.SettingsStore
import unnamed.SubscriptionSet
import unnamed.Subscriptions
import unnamed.UiController
import unnamed.UiManager
import unnamed.UiVisibilityListener
import unnamed.UpdateTask
import unnamed.UpnpServiceConnection
import unnamed.VideoPlayer
import unnamed.WebViewManager
import unnamed.WebViewPool

/**
 * As a View.OnSystemUiVisibilityChangeListener it gets onSystemUiVisibilityChange, which refreshes
 * every pooled web view and resizes the player surface.
 */
class MainActivity : BaseActivity(), UiVisibilityListener, View.OnSystemUiVisibilityChangeListener {
    companion object {
        /**
         * Pointer index passed to getToolType in dispatchTouchEvent, so only the first pointer
         * decides whether a touch counts as a finger.
         */
        const val DEFAULT_INDEX = 0
    }

    lateinit var guiManager: GuiManager
    lateinit var mediaPlayerHelper: MediaPlayerHelper
    lateinit var settingsRepository: SettingsRepository
    lateinit var auxiliaryLazy: LazyValue<*>
    lateinit var config: AppConfig
    lateinit var remoteControlManagerLazy: LazyValue<RemoteControlManager>
    lateinit var webViewManager: WebViewManager
    lateinit var portalManager: PortalManager
    lateinit var uiManager: UiManager
    lateinit var passwordUtils: PasswordUtils
    lateinit var uiController: UiController
    lateinit var hdmiController: HdmiController
    lateinit var usbDeviceManagerLazy: LazyValue<*>
    lateinit var upnpServiceProviderLazy: LazyValue<UpnpServiceConnection>
    lateinit var firmwareRegistrar: FirmwareRegistrar

    lateinit var dataBinder: ActivityMainBinding
    /**
     * Three states: null until the first onResume ends, false after any non-PiP onPause, true
     * after each onResume; only the null state makes onResume read the profile extra and load the
     * portal.
     */
    var firstResume: Boolean? = null
    /**
     * Cleared at the end of the first onResume, so onStart sends the power-on button only on later
     * starts, not on the initial launch.
     */
    var firstLaunch = true
    /**
     * Set at the end of every onStart; once true, the one-time startup block in onStart is
     * skipped.
     */
    var started = false
    /**
     * False while in picture-in-picture; dispatchTouchEvent reports user interaction to the
     * overlay manager only while this is true.
     */
    var overlayVisible = true
    var fullScreen = false
    /**
     * Read once in onCreate; when true, every ACTION_DOWN takes the finger path in
     * dispatchTouchEvent, whatever the tool type or PiP value.
     */
    var remoteMode = false

    lateinit var drawerToggle: DrawerToggle
    var menuHandler: MenuHandler? = null

    /**
     * Replaced on each onStart and disposed in onStop, so at most one live subscription to player
     * start messages is kept by this field.
     */
    var startSubscription: CancellableJob? = null

    val configurationReceiver = ConfigurationReceiver()
    /**
     * Receives the localized text of each startup phase emitted by addLoadingStep.
     */
    val loadingSteps = EventBus()
    /**
     * Gets touch downs outside the top panel on the finger path, plus every non-down touch event.
     */
    val touchEvents = EventBus()
    /**
     * Gets one PermissionResultEvent per onRequestPermissionsResult call.
     */
    val permissionEvents = EventBus()
    val subscriptions = SubscriptionSet(0)

    /**
     * Computed on first access by PipModeInitializer; dispatchTouchEvent sends finger downs to the
     * non-finger path when its value is 2 and remoteMode is off.
     */
    val pipModeLazy = lazy(PipModeInitializer(this, 5))

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before the content view is set, and the theme must be
        // set before super.onCreate for it to apply.
        window.requestFeature(Window.FEATURE_ACTION_MODE_OVERLAY)
        setTheme(R.style.Base_Theme_AppCompat_NoActionBar)

        super.onCreate(savedInstanceState)

        // Plain providers are resolved now, while LazyProvider.lazyOf wraps a provider so its
        // object is built only on the first get(), as for the remote control and UPnP services.
        val appComponent = AppContainer.appComponent
        mediaPlayerHelper = appComponent.mediaPlayerHelperProvider.get()
        settingsRepository = appComponent.settingsRepositoryProvider.get()
        auxiliaryLazy = LazyProvider.lazyOf(appComponent.auxiliaryProvider)
        config = appComponent.configProvider.get()
        webViewManager = appComponent.webViewManagerProvider.get()
        remoteControlManagerLazy = LazyProvider.lazyOf(appComponent.remoteControlManagerProvider)
        LazyProvider.lazyOf(appComponent.extensionProvider)
        portalManager = appComponent.portalManagerProvider.get()
        usbDeviceManagerLazy = LazyProvider.lazyOf(appComponent.usbDeviceManagerProvider)
        upnpServiceProviderLazy = LazyProvider.lazyOf(appComponent.upnpServiceProvider)
        uiManager = appComponent.uiManagerProvider.get()
        hdmiController = appComponent.hdmiControllerProvider.get()
        uiController = appComponent.uiControllerProvider.get()
        LazyProvider.lazyOf(appComponent.pluginProvider)
        LazyProvider.lazyOf(appComponent.addonProvider)
        LazyProvider.lazyOf(appComponent.moduleProvider)
        guiManager = appComponent.guiManagerProvider.get()
        passwordUtils = appComponent.passwordUtilsProvider.get()
        firmwareRegistrar = appComponent.firmwareRegistrarProvider.get()

        (portalManager as PortalController).activity = this
        // Portal controller and UI manager get back-references to this activity; the SoftReference
        // can be cleared by the garbage collector, so its readers must cope with it being empty.
        uiManager.activityRef = SoftReference(this)

        (mediaPlayerHelper as PlayerManager).registerPlayer("exo", R.string.player_exo, PlayerFactory(1), true)
        (mediaPlayerHelper as PlayerManager).registerPlayer("ijk", R.string.player_ijk, PlayerFactory(2), false)
        (mediaPlayerHelper as PlayerManager).registerPlayer("vlc", R.string.player_vlc, PlayerFactory(3), false)
        (mediaPlayerHelper as PlayerManager).registerPlayer("mpv", R.string.player_mpv, PlayerFactory(4), false)

        // Inflates activity_main and makes it the content view; every later dataBinder access
        // depends on this step.
        dataBinder = BindingUtils.setContentView(this, R.layout.activity_main) as ActivityMainBinding
        fullScreen = (settingsRepository as SettingsStore).data.fullScreen
        // Maps the saved orientation string: "landscape" fixes landscape, "reverse_landscape"
        // fixes the reversed one, and any other value uses sensor landscape, which rotates only
        // between the two landscape directions.
        requestedOrientation = when ((settingsRepository as SettingsStore).data.orientation) {
            "landscape" -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            "reverse_landscape" -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }

        if (fullScreen) {
            // The root view of the content frame is the decor view, whose system UI flags control
            // the status and navigation bars.
            val decor = findViewById<View>(android.R.id.content)!!.rootView
            @Suppress("DEPRECATION")
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
            @Suppress("DEPRECATION")
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
        remoteMode = (settingsRepository as SettingsStore).data.remoteMode

        // Keeping the screen on stops the display timeout during playback, and FLAG_FULLSCREEN
        // hides the status bar whatever the full-screen setting.
        with(window) {
            setFormat(PixelFormat.RGBA_8888)
            addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)

            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        }

        // Video playback needs this container, so a layout without it fails here rather than later
        // in the player; the player manager keeps only a soft reference to it.
        val videoContainer = findViewById<View>(R.id.video_container)
            ?: throw IllegalArgumentException("Video container not found")
        (mediaPlayerHelper as PlayerManager).viewRef = SoftReference(videoContainer)

        val overlayManager = guiManager as OverlayGuiManager
        overlayManager.fragmentManager = supportFragmentManager
        overlayManager.overlayParent = dataBinder.overlayParent

        // Two overlay creators are registered; the first builds the current overlay now, and
        // onStart later shows creators[0], which the require guards.
        val overlayCreators = listOf(
            OverlayCreator(0),
            OverlayCreator(1)
        )
        val overlayGuiManager = guiManager as OverlayGuiManager
        require(overlayCreators.isNotEmpty())
        overlayGuiManager.creators.addAll(overlayCreators)
        overlayGuiManager.currentOverlay = overlayCreators[0].create()

        // Title text comes from the app_title format resource, filled with the app name and a
        // version label.
        val title = getString(R.string.app_title, getString(R.string.appName), "v2.0.15.02")
        dataBinder.toolbar.setTitle(title)

        // The menu handler is built by hand from the same component and then also serves as the
        // toolbar's item click listener; reload, profiles, quick and settings entries are made
        // visible, and the last two get icons.
        val handler = MenuHandler()
        handler.activity = this
        handler.menu = dataBinder.toolbar.menu
        val menuComponent = AppContainer.appComponent
        menuComponent.configProvider.get()
        menuComponent.mediaPlayerHelperProvider.get()
        handler.webViewManager = menuComponent.webViewManagerProvider.get()
        handler.settingsRepository = menuComponent.settingsRepositoryProvider.get()
        handler.passwordUtils = menuComponent.passwordUtilsProvider.get()
        menuComponent.guiManagerProvider.get()
        handler.subMenu(R.id.menu_reload).item.isVisible = true
        handler.subMenu(R.id.menu_profiles).item.isVisible = true
        val quickMenuEntry = handler.subMenu(R.id.menu_quick)
        quickMenuEntry.setIcon(R.drawable.ic_menu_quick)
        quickMenuEntry.item.isVisible = true
        val settingsMenuEntry = handler.subMenu(R.id.menu_settings)
        settingsMenuEntry.setIcon(R.drawable.ic_menu_settings)
        settingsMenuEntry.item.isVisible = true
        menuHandler = handler
        with(dataBinder.toolbar) {
            setOnMenuItemClickListener(handler)
        }

        // One receiver handles HDMI plugging, screen on and off, and daydream start and stop; a
        // failed registration is only logged, and onDestroy unregisters it inside its own try.
        val hdmiReceiver = hdmiController as HdmiReceiver
        try {
            val intentFilter = IntentFilter()
            intentFilter.addAction("android.intent.action.HDMI_PLUGGED")
            intentFilter.addAction(Intent.ACTION_SCREEN_ON)
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
            intentFilter.addAction(Intent.ACTION_DREAMING_STARTED)
            intentFilter.addAction(Intent.ACTION_DREAMING_STOPPED)
            ReceiverRegistrar.register(this, hdmiReceiver, intentFilter)
        } catch (ex: Exception) {
            AppLog.log.error(ex, "Cannot register receiver")
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Bring the existing activity to front
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        // An intent whose "action" extra is "init" stops the current player and reloads the portal
        // in the existing activity.
        if ("init" == intent.getStringExtra("action")) {
            player.stop()
            (portalManager as PortalController).loadPortal()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Settings returning RESULT_OK restart the portal; any other result code from settings
            // is ignored.
            MenuHandler.REQUEST_SETTINGS -> if (resultCode == Activity.RESULT_OK) {
                startPortal()
            }
            MenuHandler.REQUEST_QUICK_MENU -> {
                try {
                    // After the quick menu closes, JavaScript is re-enabled on pooled web view 1,
                    // and a VideoPlayer may get a remote button through sendRemoteButton; runtime
                    // failures in either step are only logged.
                    val webView = (webViewManager as WebViewPool).webView(1)

                    webView?.settings?.javaScriptEnabled = true

                    val player: BasePlayer = (mediaPlayerHelper as PlayerManager).player()
                    if (player is VideoPlayer) {
                        sendRemoteButton(player)
                    }
                } catch (e: RuntimeException) {
                    AppLog.log.error(e, "Cannot get activity result")
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (MotionEvent.ACTION_DOWN == event.action) {
            // Kotlin binds && before ||, so this reads (finger and pipModeLazy not 2) or
            // remoteMode; a mouse click with remoteMode off takes the else branch, while a finger
            // tap with remoteMode on takes this branch even when the PiP value is 2.
            if (MotionEvent.TOOL_TYPE_FINGER == event.getToolType(DEFAULT_INDEX) && pipModeLazy.value != 2 || remoteMode) {
                val y = event.y
                val topPanelBottom = dataBinder.topPanel.panelView.measuredHeight
                // A down counts as outside when the top panel is not visible or y is not strictly
                // between 0 and its measured height; with a 120 px panel, y = 50 is inside and
                // stays off touchEvents, y = 200 is outside.
                val outsideTopPanel = dataBinder.topPanel.panelView.visibility != View.VISIBLE || !(y > 0.0f && y < topPanelBottom)

                if (outsideTopPanel) {
                    touchEvents.emit(event)
                }

                if (outsideTopPanel && overlayVisible) {
                    (guiManager as OverlayGuiManager).onUserInteraction()
                }
            } else {
                // For a primary-button press the Optional skips the call when there is no current
                // web view or it has no input handler.
                if (event.buttonState == MotionEvent.BUTTON_PRIMARY) { // left
                    val webView = (webViewManager as WebViewPool).currentWebView()
                    val inputHandler = Optional.ofNullable(webView?.inputHandler)
                    inputHandler.ifPresent(ConsumerAdapter(InputAction(13), 17))
                }
                (guiManager as OverlayGuiManager).onUserInteraction()
            }
        } else {
            // Moves, ups and other non-down actions always go to touchEvents, whether or not they
            // fall on the top panel.
            touchEvents.emit(event)
        }

        // Each event is still passed to super afterwards, so views get it even after it was
        // emitted.
        return super.dispatchTouchEvent(event)
    }

    override fun openOptionsMenu() {
        val configuration = resources.configuration
        val screenLayout: Int = configuration.screenLayout
        // On screens larger than LARGE, for example XLARGE (4) against LARGE (3), the whole
        // screenLayout value is set to LARGE only while the menu opens and then restored from the
        // saved copy.
        if ((screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) > Configuration.SCREENLAYOUT_SIZE_LARGE) {
            configuration.screenLayout = Configuration.SCREENLAYOUT_SIZE_LARGE
            super.openOptionsMenu()
            configuration.screenLayout = screenLayout
        } else {
            super.openOptionsMenu()
        }
    }

    public override fun onStart() {
        super.onStart()

        val androidId = Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        DeviceIdAllowList.ids.contains(androidId)

        // One-time startup; each addLoadingStep comes before its phase, so the loading text
        // follows progress while the portal search runs on Dispatchers.IO.
        if (!started) {
            addLoadingStep(R.string.msgSearchPortal)
            CoroutineLauncher.launch(lifecycleScope, Dispatchers.IO, PortalStartTask(this, null), 2)

            addLoadingStep(R.string.msgInitializeBrowser)
            (webViewManager as WebViewPool).lifecycleScope = lifecycleScope
            (webViewManager as WebViewPool).webViewParent = dataBinder.browserContainer.webViewParent

            try {
                // Session cookies are cleared at start; if CookieManager throws, a CookieClearTask
                // gets the exception on lifecycleScope instead.
                val cookieManager = CookieManager.getInstance()
                cookieManager.removeSessionCookies(CookieFilter())
            } catch (e: Exception) {
                CoroutineLauncher.launch(lifecycleScope, null, CookieClearTask(this, e, null), 3)
            }

            addLoadingStep(R.string.msgManage)
            // The drawer list starts hidden, and the transparent scrim leaves the video behind an
            // open drawer undimmed.
            dataBinder.drawerList.visibility = View.INVISIBLE

            dataBinder.drawerList.adapter = ItemAdapter(this, passwordUtils, config)
            dataBinder.drawerList.onItemClickListener = ItemClickListener(this, 0)
            dataBinder.drawerLayout.setScrimColor(Color.TRANSPARENT)
            drawerToggle = DrawerToggle(this, dataBinder.drawerLayout, dataBinder.toolbar)
            dataBinder.drawerLayout.addDrawerListener(drawerToggle)
            val overlayGuiManager = guiManager as OverlayGuiManager
            val creators = overlayGuiManager.creators
            // Mirrors the require in onCreate, since show needs at least one creator.
            if (creators.isEmpty()) {
                throw IllegalStateException("Overlay list is empty")
            }
            overlayGuiManager.show(creators[0], false)
            val firstStart = (settingsRepository as SettingsStore).data.firstStart

            QsHook.onMainStart(this)

            // The first-start dialog is launched once, then the flag is saved as false, so later
            // starts skip it.
            if (firstStart) {
                startActivity(Intent(this, FirstStartDialogActivity::class.java))
            }
            if (firstStart) {
                val settingsStore = settingsRepository as SettingsStore
                val settings = settingsStore.data
                settings.firstStart = false
                settingsStore.writer.save(settings)
            }

            val dispatcher = Dispatchers.IO
            // Update and init tasks both run on Dispatchers.IO, with the start-player step text
            // shown between them.
            CoroutineLauncher.launch(lifecycleScope, dispatcher, UpdateTask(this, null), 2)

            addLoadingStep(R.string.msgStartPlayer)

            CoroutineLauncher.launch(lifecycleScope, dispatcher, InitTask(this, null), 2)

        }
        // Messages are delivered on the main thread. The subscription is made on every start and
        // kept so onStop can dispose it.
        val messages = (mediaPlayerHelper as PlayerManager)
            .startMessages
            .observeOn(AndroidSchedulers.mainThread())
        // Each start message goes to MessageConsumer(1); errors take RxJava's missing-handler
        // path, and completion does nothing.
        val subscription = CancellableJob(MessageConsumer(1), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        messages.subscribe(subscription)
        startSubscription = subscription
        // Set after the subscription, so a second onStart resubscribes but skips the one-time
        // block.
        started = true

        val sendPowerEvent = (settingsRepository as SettingsStore).data.sendPowerEvent

        // On a return from the background, with the setting on, the current web view is brought to
        // the front, focused and sent the power-on button.
        if (!firstLaunch && sendPowerEvent) {
            val webView = (webViewManager as WebViewPool).currentWebView()
            webView?.let {
                it.bringToFront()
                it.requestFocus()
                it.sendButton(RemoteButton.BTN_POWER_ON)
            }
        }
    }

    override fun onStop() {
        val subscription = startSubscription
        if (subscription != null) {
            // Disposing here pairs with the subscription made in each onStart, so no messages
            // arrive while stopped.
            Subscriptions.dispose(subscription)
        }
        // With the power-event setting on, the current web view is sent the same power-on button
        // when the activity stops.
        if ((settingsRepository as SettingsStore).data.sendPowerEvent) {
            val webView = (webViewManager as WebViewPool).currentWebView()
            if (webView != null) {
                webView.sendButton(RemoteButton.BTN_POWER_ON)
            }
        }
        super.onStop()

    }

    /**
     * Both branches force the reported orientation to landscape before super sees it, whatever the
     * saved setting.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // don't detect changes, set same as is it is now
        when ((settingsRepository as SettingsStore).data.orientation) {
            "reverse_landscape", "landscape" ->
                newConfig.orientation = Configuration.ORIENTATION_LANDSCAPE
            else ->
                newConfig.orientation = Configuration.ORIENTATION_LANDSCAPE
        }
        super.onConfigurationChanged(newConfig)
        // The drawer toggle is re-synced so its indicator matches the new configuration.
        drawerToggle.delegate.getThemeUpIndicator()
        drawerToggle.syncState()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Syncing after restore makes the toolbar indicator match whether the drawer is open.
        drawerToggle.syncState()
    }

    override fun onPause() {
        super.onPause()

        // While already in PiP the pause is left alone, so playback and the remote session
        // continue.
        if (isInPictureInPictureMode) {
            return
        }

        // With PiP enabled, pause means entering PiP and returning early; unsupported devices only
        // log a warning, and the cleanup below is skipped.
        if ((settingsRepository as SettingsStore).data.pipEnabled) {
            try {
                enterPictureInPictureMode()
            } catch (e: IllegalStateException) {
                AppLog.log.warn("PiP mode is not supported by this device")
            } catch (e: NullPointerException) {
                // ignored
            }
            return
        }

        // Outside PiP the remote control session is cancelled, and firstResume becomes false so
        // the next onResume does not reload the portal.
        remoteControlManagerLazy.get().session?.cancel(null)
        firstResume = false

        // Stop services if finishing
        if (isFinishing) {
            try {
                // loads the cache helper class; it may be missing on some devices
                HttpCacheHelper.cacheSize
                try {
                    val httpCache = HttpResponseCache.getInstalled()
                    if (httpCache != null) {
                        httpCache.flush()
                        httpCache.close()
                    }
                } catch (e: IllegalStateException) {
                    // ignored
                } catch (e: Exception) {
                    AppLog.log.report(e)
                }
            } catch (e: NoClassDefFoundError) {
                // ignored
            }
            try {
                applicationContext.unbindService(upnpServiceProviderLazy.get().serviceConnection)
            } catch (iae: IllegalArgumentException) {
                AppLog.log.warning(iae, "Failed to stop service")
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Hardware volume keys adjust the music stream used for playback.
        volumeControlStream = AudioManager.STREAM_MUSIC

        if (isInPictureInPictureMode) {
            return
        }
        // The remote control manager is started on each non-PiP resume, matching the session
        // cancel in onPause.
        remoteControlManagerLazy.get().start(this)
        if (firstResume == null) {
            val extras = intent.extras
            if (extras != null) {
                // Bundle.getLong returns 0 for a missing key, so the profileId > 0 test also skips
                // intents without a profile id.
                val profileId = extras.getLong("profile-id")

                // A positive profile id is stored in settings and its profile is loaded through
                // the settings database before the portal loads.
                if (profileId > 0) {
                    val settingsStore = settingsRepository as SettingsStore
                    settingsStore.data.profileId = profileId
                    val writer = settingsStore.writer
                    DatabaseRunner.perform(writer.database, false, true, ProfileLoader(10, profileId))
                }
            }
            (portalManager as PortalController).loadPortal()
        }
        firstLaunch = false
        // Each completed resume clears firstLaunch and emits a MainActivityAction on the global
        // event bus.
        GlobalEvents.events.emit(MainActivityAction(this, 1))
        firstResume = true
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Entering PiP hides the overlay and puts the player in PiP mode; a player not in full
        // screen gets its video view brought forward so the small window shows video.
        if (isInPictureInPictureMode) {
            this.overlayVisible = false
            (guiManager as OverlayGuiManager).hide(true)
            player.setPipMode(true)
            if (!player.isFullScreen()) {
                uiManager.videoView()?.bringToFront()
            }
        } else {
            // Leaving PiP restores the overlay flag and brings the video or the browser to the
            // front, according to player.isOnFront.
            this.overlayVisible = true
            player.setPipMode(false)
            if (player.isOnFront()) {
                uiManager.videoView()?.bringToFront()
            } else {
                uiManager.browserView()?.bringToFront()
            }
        }
    }

    override fun onDestroy() {
        // Clears the subscriptions and destroys the player before the receivers are removed.
        subscriptions.clear()

        player.onDestroy()

        // Each receiver is unregistered in its own try, so one that was never registered only logs
        // and does not stop the rest.
        try {
            unregisterReceiver(usbDeviceManagerLazy.get() as BroadcastReceiver)
        } catch (e: Exception) {
            AppLog.log.error(e, "Cannot unregister USB receiver")
        }

        try {
            unregisterReceiver(configurationReceiver)
        } catch (e: Exception) {
            AppLog.log.error(e, "Cannot unregister configuration receiver")
        }

        val hdmiReceiver = hdmiController as HdmiReceiver
        try {
            unregisterReceiver(hdmiReceiver)
        } catch (e: Exception) {
            AppLog.log.error(e, "Cannot unregister receiver")
        }

        try {
            // Tells the backup service that app data changed so a backup can be scheduled;
            // failures are reported, not thrown.
            val backupManager = BackupManager(applicationContext)
            backupManager.dataChanged()
        } catch (e: Exception) {
            AppLog.log.report(e)
        }

        super.onDestroy()
    }

    override fun onPanelClosed(featureId: Int, menu: Menu) {
        super.onPanelClosed(featureId, menu)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A key the user mapped on the key-map screen sends its remote button to the portal.
        val mapped = KeymapActivity.findMappedButton(this, keyCode)
        if (mapped != null) {
            val webView = (webViewManager as WebViewPool).currentWebView()
            webView?.inputHandler?.pressButton(mapped)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        return super.onMenuOpened(featureId, menu)
    }

    override fun onSystemUiVisibilityChange(visibility: Int) {
        // Every pooled web view is told about the new system bar state before the player
        // recomputes its parent view and surface size.
        for (view in (webViewManager as WebViewPool).allWebViews()) {
            view.onSystemUiVisibilityChanged()
        }
        player.updateParentView()
        player.changeSurfaceSize()
    }

    override fun onOptionsMenuClosed(menu: Menu) {
        // The toolbar is hidden each time the options menu closes.
        dataBinder.toolbar.visibility = View.INVISIBLE
        super.onOptionsMenuClosed(menu)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // makes sure the permission cache is initialised
        PermissionCache.results
        // Only the first grant result is checked; an empty array, as from a cancelled request,
        // counts as denied.
        val allowed = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        permissionEvents.emit(PermissionResultEvent(requestCode, allowed))
    }

    fun addLoadingStep(resId: Int) {
        // The resource id is turned into text here, so listeners on loadingSteps get display-ready
        // text.
        loadingSteps.emit(getString(resId))
    }

    fun startPortal() {
        // Runs ActivityStartCoroutine on lifecycleScope, so it is cancelled with the activity;
        // onActivityResult calls this after settings return OK.
        CoroutineLauncher.launch(lifecycleScope, null, ActivityStartCoroutine(this, null), 3)
    }

    fun sendRemoteButton(player: VideoPlayer) {
        // Nothing is sent without an action handler, or when the player is not full screen or is
        // on the front; only a full-screen player behind the browser qualifies.
        val actionHandler = (config as AppConfigImpl).actionHandler ?: return
        if (!player.isFullScreen() || player.isOnFront()) {
            return
        }
        if (actionHandler.isKeyCodeVisible()) {
            // Back is checked before exit and exit before OK, so a handler that matches both back
            // and OK sends BTN_BACK; with no match nothing is pressed.
            val buttonId = when {
                actionHandler.isBackAction() -> RemoteButton.BTN_BACK
                actionHandler.isExitAction() -> RemoteButton.BTN_EXIT
                actionHandler.isOkAction() -> RemoteButton.BTN_OK
                else -> null
            }
            buttonId?.let { remoteButton ->
                val webView = (webViewManager as WebViewPool).currentWebView()
                val inputHandler = webView?.inputHandler
                inputHandler?.pressButton(remoteButton)
            }
        }
    }

    /**
     * The player is resolved on each access, so callers get whichever player the manager currently
     * holds.
     */
    val player: BasePlayer
        get() = (mediaPlayerHelper as PlayerManager).player()

    /**
     * Hides the overlay with false, unlike the PiP path, which passes true, and closes any open
     * toolbar overflow menu.
     */
    fun hideOverlay() {
        (guiManager as OverlayGuiManager).hide(false)
        dataBinder.toolbar.hideOverflowMenu()
    }

}
