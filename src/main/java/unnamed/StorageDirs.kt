package unnamed

import android.content.Context
import java.io.File

/** Where settings backups go and are looked for. */
object StorageDirs {
    /**
     * The app's own directory on each shared storage volume, primary volume first; volumes that
     * are not available are left out.
     */
    @JvmStatic
    fun list(context: Context): List<File> = context.getExternalFilesDirs(null).filterNotNull()
}
