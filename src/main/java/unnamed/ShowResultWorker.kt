/*
 * Shows a long toast on the backup screen saying the settings backup was saved at the given path.
 */
package unnamed

import android.widget.Toast
import com.telvovia.stbemu.R
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity

class ShowResultWorker(private val activity: SaveRestoreSettingsActivity, private val path: String) {
    fun invoke() {
        Toast.makeText(activity, activity.getString(R.string.backup_saved, path), Toast.LENGTH_LONG).show()
    }
}
