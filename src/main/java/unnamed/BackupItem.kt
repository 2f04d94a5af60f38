package unnamed

import java.io.File
import java.time.LocalDateTime

/**
 * A row of the restore screen: an unreadable backup has [LocalDateTime.MIN] as [createdAt] and -1
 * as [profileCount]. [key] tells rows apart when the list is updated.
 */
data class BackupItem(
    val file: File,
    val name: String,
    val path: String,
    val createdAt: LocalDateTime,
    val profileCount: Int,
    val key: () -> String,
)
