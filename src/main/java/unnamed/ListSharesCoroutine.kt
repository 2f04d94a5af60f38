/*
 * Fetches an SMB client's shares on the IO dispatcher and returns a ShareListResult: code 6 with
 * the share names on success, or code 1 with a reported error message on failure.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ShareListOwner.listShares(
    cifsClient: CifsClient,
): ShareListResult {
    val client = cifsClient as SmbClient
    val result = withContext(Dispatchers.IO) {
        client.fetchShares()
    }

    return when (result) {
        is CallSuccess -> {
            val shareList = result.value
            ShareListResult(6, null, shareList.shares.map { share -> share.name })
        }

        is CallFailure -> {
            val cause = result.error
            val message = client.errorMessage(cause)
            reportError(message)
            ShareListResult(1, message, null)
        }
    }
}
