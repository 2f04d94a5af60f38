/*
 * Shows the backup_no_writable_dir string as a long toast over the settings activity it was given.
 */
package unnamed

import android.widget.Toast
import com.telvovia.stbemu.R
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity

class NoWritableDirectoryCoroutine(private val activity: SaveRestoreSettingsActivity) {
    fun invoke() {
        Toast.makeText(activity, R.string.backup_no_writable_dir, Toast.LENGTH_LONG).show()
    }
}
