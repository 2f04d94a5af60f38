package unnamed

import java.io.File

/** A backup file with what could be read from it; [backupInfo] is null for an unreadable file. */
data class BackupFileEntry(val file: File, val backupInfo: BackupInfo?)
