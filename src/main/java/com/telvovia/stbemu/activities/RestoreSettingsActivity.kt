/*
 * Lists settings backups and restores the one the user taps. onCreate takes both repositories from
 * the app component and binds the layout. It gives the list an adapter whose click passes the
 * item's file to restore, then starts loadBackups on the lifecycle scope. listBackupFiles finds
 * backup-named files in each storage directory, and readBackupInfo parses one. restore applies a
 * parsed backup off the main thread and closes the screen only when that worked.
 */
package com.telvovia.stbemu.activities

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telvovia.stbemu.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.ActivityRestoreSettingsBinding
import unnamed.AppContainer
import unnamed.BackupInfo
import unnamed.BackupListAdapter
import unnamed.BindingUtil
import unnamed.ProfileRepository
import unnamed.SettingsRepository
import unnamed.SettingsStore
import unnamed.StorageDirs
import unnamed.loadBackups
import java.io.File

/** Lists the backups; choosing one puts its settings and profiles back. */
class RestoreSettingsActivity : AppCompatActivity() {
    lateinit var binding: ActivityRestoreSettingsBinding
    lateinit var settingsRepository: SettingsRepository
    lateinit var profileRepository: ProfileRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = AppContainer.appComponent
        settingsRepository = component.settingsRepositoryProvider.get()
        profileRepository = component.profileRepositoryProvider.get()
        binding = BindingUtil.setContentView(this, R.layout.activity_restore_settings) as ActivityRestoreSettingsBinding
        binding.backupsList.layoutManager = LinearLayoutManager(this)
        binding.backupsList.adapter = BackupListAdapter { restore(it.file) }
        lifecycleScope.launch { loadBackups() }
    }

    fun listBackupFiles(): List<File> = StorageDirs.list(this).flatMap { dir ->
        val files = dir.listFiles { file ->
            file.isFile && file.name.startsWith(SaveRestoreSettingsActivity.BACKUP_PREFIX) &&
                file.name.endsWith(SaveRestoreSettingsActivity.BACKUP_SUFFIX)
        }
        // listFiles returns null for a missing or unreadable directory, and that counts as no
        // files. For names made by backupFileName, name order within a directory is time order,
        // because the stamp is yyyyMMdd-HHmmss.
        files?.sortedBy { it.name } ?: emptyList()
    }

    /**
     * Any read or parse failure is logged and becomes null instead of an exception.
     */
    fun readBackupInfo(file: File): BackupInfo? = runCatching { BackupInfo.parse(file.readText()) }
        .onFailure { Timber.w(it, "Unreadable backup %s", file) }.getOrNull()

    fun restore(file: File) {
        lifecycleScope.launch {
            // The file read and the repository writes run on the IO dispatcher; the toast and
            // finish run after that, back on the main thread.
            val backup = withContext(Dispatchers.IO) {
                readBackupInfo(file)?.also {
                    (settingsRepository as SettingsStore).restoreJson(it.settings)
                    profileRepository.replaceAll(it.profiles)
                }
            }
            val message = if (backup == null) R.string.backup_unreadable else R.string.backup_restored
            Toast.makeText(this@RestoreSettingsActivity, getString(message, file.path), Toast.LENGTH_LONG).show()
            // On failure the screen stays open so another backup can be chosen.
            if (backup != null) finish()
        }
    }
}
