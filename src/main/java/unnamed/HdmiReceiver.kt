package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

// Knows whether the screen is showing: HDMI plugged in, screen on and no screen saver
interface HdmiController {
    val standby: Boolean
}

// MainActivity registers this for HDMI_PLUGGED, SCREEN_ON/OFF and DREAMING_STARTED/STOPPED
class HdmiReceiver : BroadcastReceiver(), HdmiController {
    override var standby = false
        private set
    override fun onReceive(context: Context, intent: Intent) {
        val wasStandby = standby
        standby = when (intent.action) {
            "android.intent.action.HDMI_PLUGGED" -> !intent.getBooleanExtra("state", true)
            Intent.ACTION_SCREEN_OFF, Intent.ACTION_DREAMING_STARTED -> true
            Intent.ACTION_SCREEN_ON, Intent.ACTION_DREAMING_STOPPED -> false
            else -> standby
        }
        if (standby && !wasStandby) {
            (AppContainer.appComponent.mediaPlayerHelperProvider.get() as PlayerManager).player().stop()
        }
    }
}
