package unnamed

import android.content.pm.PackageManager
import com.telvovia.stbemu.activities.MainActivity

// PiP mode: 0 no PiP on the device, 1 PiP off in settings, 2 PiP on
class PipModeInitializer(private val activity: MainActivity, private val kind: Int) : () -> Int {
    override fun invoke(): Int {
        if (!activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            return 0
        }
        return if ((activity.settingsRepository as SettingsStore).data.pipEnabled) 2 else 1
    }
}
