package unnamed

import java.io.IOException
import jcifs.CIFSContext
import jcifs.CIFSException
import jcifs.ResourceFilter
import jcifs.SmbConstants
import jcifs.SmbResource
import jcifs.smb.SmbFile
import kotlinx.coroutines.CoroutineScope

/** SMB client state: [session] is null until SMB is set up. */
class SmbManager {
    @Volatile
    var session: CIFSContext? = null

    /** The names under a workgroup, server or share. */
    fun resolveShare(share: SmbFile): SmbResult = SmbResult.Success(share.list().toList())
}

sealed class SmbResult {
    class Success(val names: List<String>) : SmbResult()

    class Failure(val error: Throwable) : SmbResult()
}

class SmbError(message: String?, cause: Throwable? = null) : IOException(message, cause)

/** Converts jcifs failures to SmbError. */
object SmbErrors {
    @JvmStatic
    fun convert(e: CIFSException): SmbError = SmbError(e.message, e)
}

class SmbWorkgroupLookup(private val url: String, private val manager: SmbManager) : suspend (CoroutineScope) -> SmbFile {
    override suspend fun invoke(scope: CoroutineScope): SmbFile = SmbFile(url, manager.session)
}

/** Passes entries whose hidden/system attribute bits all lie in [attributes]. */
class SmbFilter(private val attributes: Int) : ResourceFilter {
    override fun accept(resource: SmbResource): Boolean =
        resource.attributes and (SmbConstants.ATTR_HIDDEN or SmbConstants.ATTR_SYSTEM) and attributes.inv() == 0
}

interface ShareListOwner {
    fun reportError(message: String)
}

interface CifsClient

/** Lists the shares of an smb://host/ file. */
class SmbClient(private val server: SmbFile) : CifsClient {
    fun fetchShares(): CallResult<ShareList> = try {
        CallSuccess(ShareList(server.listFiles().map { Share(it.name.trimEnd('/')) }))
    } catch (e: CIFSException) {
        CallFailure(e)
    }

    fun errorMessage(error: Throwable): String = error.message ?: error.javaClass.simpleName
}

sealed class CallResult<out T>

class CallSuccess<T>(val value: T) : CallResult<T>()

class CallFailure(val error: Throwable) : CallResult<Nothing>()

class ShareList(val shares: List<Share>)

class Share(val name: String)

/** status 6 listed, 1 failed. */
class ShareListResult(val status: Int, val message: String?, val names: List<String>?)
