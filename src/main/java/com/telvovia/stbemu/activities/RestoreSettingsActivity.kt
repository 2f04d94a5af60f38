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
import org.json.JSONException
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
import java.io.IOException
import java.time.DateTimeException

/**
 * Lists the backup files of the storage directories; choosing one puts its app settings and
 * profiles back and closes the screen.
 */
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

    /** The backup files of every storage directory, by name within each directory. */
    fun listBackupFiles(): List<File> = StorageDirs.list(this).flatMap { dir ->
        val files = dir.listFiles { file ->
            file.isFile && file.name.startsWith(SaveRestoreSettingsActivity.BACKUP_PREFIX) &&
                file.name.endsWith(SaveRestoreSettingsActivity.BACKUP_SUFFIX)
        }
        files?.sortedBy { it.name } ?: emptyList()
    }

    /** The backup's content, or null for a file that can't be read or isn't a backup. */
    fun readBackupInfo(file: File): BackupInfo? = try {
        BackupInfo.parse(file.readText())
    } catch (e: IOException) {
        Timber.w(e, "Cannot read backup %s", file)
        null
    } catch (e: JSONException) {
        Timber.w(e, "Malformed backup %s", file)
        null
    } catch (e: DateTimeException) {
        Timber.w(e, "Malformed backup %s", file)
        null
    }

    /** Puts the settings and profiles of the backup [file] back, then closes the screen. */
    fun restore(file: File) {
        lifecycleScope.launch {
            val backup = withContext(Dispatchers.IO) {
                readBackupInfo(file)?.also {
                    (settingsRepository as SettingsStore).restoreJson(it.settings)
                    profileRepository.replaceAll(it.profiles)
                }
            }
            if (backup == null) {
                Toast.makeText(this@RestoreSettingsActivity, getString(R.string.backup_unreadable, file.path), Toast.LENGTH_LONG).show()
                return@launch
            }
            Toast.makeText(this@RestoreSettingsActivity, getString(R.string.backup_restored, file.path), Toast.LENGTH_LONG).show()
            finish()
        }
    }
}
