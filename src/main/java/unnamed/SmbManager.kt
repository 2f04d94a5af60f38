package unnamed

import java.io.IOException
import jcifs.CIFSContext
import jcifs.CIFSException
import jcifs.ResourceFilter
import jcifs.SmbConstants
import jcifs.SmbResource
import jcifs.smb.SmbFile
import kotlinx.coroutines.CoroutineScope

/** The SMB client state: [session] is the jcifs context, null until SMB is set up. */
class SmbManager {
    @Volatile
    var session: CIFSContext? = null

    /** Resolves a workgroup, server or share to the names it holds (servers, shares or files). */
    fun resolveShare(share: SmbFile): SmbResult = SmbResult.Success(share.list().toList())
}

/** Outcome of an SMB lookup. */
sealed class SmbResult {
    class Success(val names: List<String>) : SmbResult()

    class Failure(val error: Throwable) : SmbResult()
}

/** An SMB failure as the app reports it. */
class SmbError(message: String?, cause: Throwable? = null) : IOException(message, cause)

/** Turns jcifs failures into the app's SMB errors. */
object AG0 {
    @JvmStatic
    fun d(e: CIFSException): SmbError = SmbError(e.message, e)
}

/** Opens smb:// [url] in the manager's session (run on an I/O dispatcher). */
class SmbWorkgroupLookup(private val url: String, private val manager: SmbManager) : suspend (CoroutineScope) -> SmbFile {
    override suspend fun invoke(scope: CoroutineScope): SmbFile = SmbFile(url, manager.session)
}

/**
 * Lists entries whose hidden and system attribute bits all lie in [attributes] (a mask of
 * SmbConstants.ATTR_* bits; 7 lets read-only, hidden and system entries through).
 */
class SmbFilter(private val attributes: Int) : ResourceFilter {
    override fun accept(resource: SmbResource): Boolean =
        resource.attributes and (SmbConstants.ATTR_HIDDEN or SmbConstants.ATTR_SYSTEM) and attributes.inv() == 0
}

/** Reports errors of a share listing to the user. */
interface ShareListOwner {
    fun reportError(message: String)
}

/** A client that can list a server's shares. */
interface CifsClient

/** Lists the shares of [server] (an smb://host/ file) in its session. */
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

/** A share listing: [status] 6 listed, 1 failed, with the failure [message] or the share [names]. */
class ShareListResult(val status: Int, val message: String?, val names: List<String>?)
