/*
 * Finds the first writable storage directory for the settings activity and writes the backup there
 * on the IO dispatcher. If no directory is writable, it runs the no-writable-directory handling on
 * the main dispatcher and returns without writing.
 */
package unnamed

import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CleanWritableFilesCoroutine(
    private val activity: SaveRestoreSettingsActivity
) {
    suspend fun invoke() {
        val list = ArrayList<File>()
        for (file in StorageDirs.list(activity)) {
            if (file.canWrite()) {
                list.add(file)
            }
        }
        val path = list.firstOrNull { it.absolutePath != null }?.absolutePath
        if (path == null) {
            withContext(Dispatchers.Main) {
                NoWritableDirectoryCoroutine(activity).invoke()
            }
            return
        }
        // The backup file name comes from the activity's backupFileName and is placed directly
        // inside the chosen directory.
        val outputFile = File(path, SaveRestoreSettingsActivity.backupFileName())
        withContext(Dispatchers.IO) {
            WriteOutputFileCoroutine(outputFile, activity, showResult = true).invoke()
        }
    }
}
