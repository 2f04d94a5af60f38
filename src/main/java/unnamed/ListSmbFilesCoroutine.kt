package unnamed

import jcifs.CIFSException as Mh
import jcifs.smb.SmbFile as BG0

class ListSmbFilesCoroutine(
    private val smbFile: BG0,
    private val manager: SmbManager
) {
    suspend fun run(): Array<String> {
        val filter = SmbFilter(7)
        try {
            val children = smbFile.children(filter)
            val result = mutableListOf<String>()
            // The listing and every child are closed even when reading a name throws.
            children.use { iterator ->
                while (iterator.hasNext()) {
                    val file = iterator.next() as BG0
                    file.use { result.add(it.name) }
                }
            }
            return result.toTypedArray()
        } catch (e: Mh) {
            // Library errors leave this method only after conversion by AG0.d.
            throw AG0.d(e)
        }
    }
}
