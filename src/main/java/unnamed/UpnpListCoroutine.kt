/*
 * Lists one UPnP directory, turning its containers into directory names and its items into file
 * entries, and returns both in a DirectoryListing. Any exception, including a source that is not a
 * UpnpMediaSource, is logged, leaving only what was gathered before it.
 */
package unnamed

import android.text.TextUtils
import android.webkit.MimeTypeMap
import org.jupnp.support.model.Res
import org.jupnp.support.model.container.Container
import org.jupnp.support.model.item.Item
import timber.log.Timber

class UpnpListCoroutine(
    private val path: Array<String>,
    private val mediaSource: MediaSource,
) {
    suspend fun run(): DirectoryListing {
        val files = ArrayList<FileEntry>()
        val dirs = ArrayList<String>()
        TextUtils.join("/", path)
        try {
            val list = (mediaSource as UpnpMediaSource).list(path)
            for (file in list) {
                when (file) {
                    is Item -> {
                        val resource = file.resources.firstOrNull() as? Res
                        // An item without a resource gets size 0 and an empty extension; a
                        // resource URL ending in song.mp3 gives mp3.
                        val size = resource?.size ?: 0L
                        val ext = resource?.let { MimeTypeMap.getFileExtensionFromUrl(it.value) } ?: ""
                        files.add(FileEntry(60, size, 0L, file.title, ext))
                    }
                    is Container -> {
                        // A container titled Music is listed as Music/.
                        dirs.add("${file.title}/")
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Cannot list UPnP directory")
        }
        // An empty entry is appended even when listing failed.
        dirs.add("")
        return DirectoryListing(dirs, files)
    }
}
