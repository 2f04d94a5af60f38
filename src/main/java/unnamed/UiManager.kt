package unnamed

import android.view.View
import com.telvovia.stbemu.R
import com.telvovia.stbemu.activities.MainActivity
import java.lang.ref.SoftReference

// Finds the main screen's video and browser views, without keeping the activity alive
class UiManager {
    var activityRef: SoftReference<MainActivity> = SoftReference(null)
    fun videoView(): View? = activityRef.get()?.findViewById(R.id.video_container)
    fun browserView(): View? = activityRef.get()?.dataBinder?.browserContainer?.webViewParent
}
