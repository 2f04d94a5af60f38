/*
 * Writes settings into the output file on the IO dispatcher and, if requested, shows the result on
 * the main dispatcher. Any IOException, including failure to open the file, is reported on the
 * main dispatcher together with the file path.
 */
package unnamed

import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WriteOutputFileCoroutine(
    private val outputFile: File,
    private val activity: SaveRestoreSettingsActivity,
    private val showResult: Boolean
) {
    suspend fun invoke() {
        val path = outputFile.absolutePath
        try {
            // The stream stays open until the result step finishes, and use then closes it, even
            // on failure.
            FileOutputStream(outputFile).use { stream ->
                withContext(Dispatchers.IO) {
                    WriteOutputFileWorker(activity, stream).invoke()
                }
                if (showResult) {
                    withContext(Dispatchers.Main) {
                        ShowResultWorker(activity, path).invoke()
                    }
                }
            }
        } catch (e: IOException) {
            withContext(Dispatchers.Main) {
                ReportErrorWorker(e, activity, path).invoke()
            }
        }
    }
}
