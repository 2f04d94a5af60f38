/*
 * Pairs a backup file with its parsed BackupInfo, which may be null.
 */
package unnamed

import java.io.File

data class BackupFileEntry(val file: File, val backupInfo: BackupInfo?)
