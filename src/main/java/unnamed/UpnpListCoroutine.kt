package unnamed

import android.text.TextUtils
import android.webkit.MimeTypeMap

class UpnpListCoroutine(
    private val path: Array<String>,
    private val mp: MediaSource,
) {
    suspend fun run(): DirectoryListing {
        val files = ArrayList<FileEntry>()
        val dirs = ArrayList<String>()
        TextUtils.join("/", path)
        try {
            val list = (mp as UpnpMediaSource).list(path)
            for (file in list) {
                when (file) {
                    is UpnpItem -> {
                        val spec = Fl.k0(file.resources) as? UpnpResource
                        // Without a resource, size becomes 0 and the extension empty.
                        val size = spec?.size ?: 0L
                        val ext = spec?.let { MimeTypeMap.getFileExtensionFromUrl(it.url) } ?: ""
                        files.add(FileEntry(60, size, 0L, file.title, ext))
                    }
                    is UpnpContainer -> {
                        dirs.add("${file.title}/")
                    }
                }
            }
        } catch (e: Exception) {
            vO0.a.h(e, "Cannot list UPnP directory")
        }
        // An empty entry is always appended to the directories, even when listing failed.
        dirs.add("")
        return DirectoryListing(dirs, files)
    }
}
