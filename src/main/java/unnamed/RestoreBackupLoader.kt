/*
 * Loads the backup files for the restore screen. Listing and reading the files happen on the IO
 * dispatcher. The results are turned into BackupItem rows and submitted to the adapter on the main
 * thread. If no adapter is set, it logs an error and returns.
 */
package unnamed

import com.telvovia.stbemu.activities.RestoreSettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.time.LocalDateTime

internal suspend fun RestoreSettingsActivity.loadBackups() {
    val adapter = binding.backupsList.adapter as BackupListAdapter? ?: run {
        AppLog.logger.error("Adapter not set")
        return
    }

    val files: List<File> = withContext(Dispatchers.IO) {
        listBackupFiles()
    }

    // Each backup file is read on the IO dispatcher, one after another.
    val entries = files.map { file ->
        BackupFileEntry(file, withContext(Dispatchers.IO) { readBackupInfo(file) })
    }

    val list = entries.map { entry ->
        val file = entry.file
        val backupInfo = entry.backupInfo
        val name = file.name
        // A backup whose info could not be read gets LocalDateTime.MIN and a profile count of -1.
        BackupItem(
            file,
            name,
            file.path,
            backupInfo?.metadata?.createdAt ?: LocalDateTime.MIN,
            backupInfo?.profiles?.size ?: -1,
            IndexedLambda(name, 7),
        )
    }

    withContext(Dispatchers.Main) {
        adapter.submitList(list)
    }
}
