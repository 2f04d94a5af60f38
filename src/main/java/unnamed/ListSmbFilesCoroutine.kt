/*
 * Lists the names of an SMB directory's children that pass SmbFilter(7), using the jcifs library.
 */
package unnamed

import jcifs.CIFSException
import jcifs.smb.SmbFile

class ListSmbFilesCoroutine(
    private val smbFile: SmbFile,
    private val manager: SmbManager
) {
    suspend fun run(): Array<String> {
        val filter = SmbFilter(7)
        try {
            val children = smbFile.children(filter)
            val result = mutableListOf<String>()
            children.use { iterator ->
                while (iterator.hasNext()) {
                    val file = iterator.next() as SmbFile
                    // Each child is closed right after its name is read, and the iterator is
                    // closed even if listing fails partway through.
                    file.use { result.add(it.name) }
                }
            }
            return result.toTypedArray()
        } catch (e: CIFSException) {
            // Library errors leave this method only after conversion by SmbErrors.convert.
            throw SmbErrors.convert(e)
        }
    }
}
