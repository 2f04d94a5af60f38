package unnamed

import android.content.Context
import java.io.File

/** Where settings backups go: the app's directory on each available storage volume. */
object StorageDirs {
    @JvmStatic
    fun list(context: Context): List<File> = context.getExternalFilesDirs(null).filterNotNull()
}
