package unnamed

import java.net.MalformedURLException
import jcifs.CIFSException
import jcifs.smb.SmbFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SmbWorkgroupCoroutine(
    private val workgroup: String,
    private val manager: SmbManager
) {
    suspend fun run(): SmbResult {
        // Without a session, fail at once instead of attempting the workgroup lookup.
        if (manager.session == null) {
            return SmbResult.Failure(SmbError("SMB is not initialized"))
        }
        return try {
            val shareUrl = "smb://$workgroup"
            val share: SmbFile = withContext(
                Dispatchers.IO,
                SmbWorkgroupLookup(shareUrl, manager)
            )
            manager.resolveShare(share)
        } catch (e: MalformedURLException) {
            SmbResult.Failure(e)
        } catch (e: CIFSException) {
            SmbResult.Failure(e)
        }
    }
}
