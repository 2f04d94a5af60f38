package unnamed

import java.io.File
import java.time.LocalDateTime

/** A row of the restore list; key tells rows apart. */
data class BackupItem(
    val file: File,
    val name: String,
    val path: String,
    val createdAt: LocalDateTime,
    val profileCount: Int,
    val key: () -> String,
)
