/*
 * Reports a failed backup write twice: the exception and path go to the Timber log, and a long
 * toast on the activity shows the path.
 */
package unnamed

import android.widget.Toast
import com.telvovia.stbemu.R
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity
import timber.log.Timber
import java.io.IOException

class ReportErrorWorker(
    private val error: IOException,
    private val activity: SaveRestoreSettingsActivity,
    private val path: String,
) {
    fun invoke() {
        Timber.e(error, "Cannot write backup %s", path)
        Toast.makeText(activity, activity.getString(R.string.backup_write_failed, path), Toast.LENGTH_LONG).show()
    }
}
