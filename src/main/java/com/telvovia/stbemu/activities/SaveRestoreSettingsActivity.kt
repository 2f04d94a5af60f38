/*
 * Offers save, restore and close for settings backups. Save launches CleanWritableFilesCoroutine
 * for this activity on the IO dispatcher inside the lifecycle scope. Restore opens
 * RestoreSettingsActivity on top and leaves this screen in the back stack. Close finishes. The
 * companion's prefix and suffix are the same ones RestoreSettingsActivity filters files by.
 */
package com.telvovia.stbemu.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.telvovia.stbemu.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActivityImportExportBinding
import unnamed.AppContainer
import unnamed.BindingUtil
import unnamed.CleanWritableFilesCoroutine
import unnamed.ProfileRepository
import unnamed.SettingsRepository
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** Save writes a settings backup to the first writable storage directory; Restore lists them. */
class SaveRestoreSettingsActivity : AppCompatActivity() {
    lateinit var binding: ActivityImportExportBinding
    lateinit var settingsRepository: SettingsRepository
    lateinit var profileRepository: ProfileRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = AppContainer.appComponent
        settingsRepository = component.settingsRepositoryProvider.get()
        profileRepository = component.profileRepositoryProvider.get()
        binding = BindingUtil.setContentView(this, R.layout.activity_import_export) as ActivityImportExportBinding
        binding.saveButton.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) { CleanWritableFilesCoroutine(this@SaveRestoreSettingsActivity).invoke() }
        }
        binding.restoreButton.setOnClickListener {
            startActivity(Intent(this, RestoreSettingsActivity::class.java))
        }
        binding.closeButton.setOnClickListener { finish() }
    }

    companion object {
        const val BACKUP_PREFIX = "settings-backup-"
        const val BACKUP_SUFFIX = ".json"

        /**
         * Builds the name from local time: the prefix, eight date digits, a hyphen, six time
         * digits, then the suffix. Two calls within the same second give the same name.
         */
        fun backupFileName(): String =
            BACKUP_PREFIX + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss")) + BACKUP_SUFFIX
    }
}
