package unnamed

import android.content.pm.PackageManager
import com.telvovia.stbemu.activities.MainActivity

/**
 * Works out the picture-in-picture mode of the main screen: 0 when the device has no PiP, 1 when
 * it has PiP but the setting is off, 2 when PiP is on. MainActivity reads it once, lazily.
 */
class PipModeInitializer(private val activity: MainActivity, private val kind: Int) : () -> Int {
    override fun invoke(): Int {
        if (!activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            return 0
        }
        return if ((activity.settingsRepository as SettingsStore).data.pipEnabled) 2 else 1
    }
}
