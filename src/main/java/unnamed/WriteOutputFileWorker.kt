/*
 * Writes a backup holding the settings and every stored profile, stamped with the current local
 * time, as JSON indented two spaces in UTF-8; the stream is left open.
 */
package unnamed

import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity
import java.io.OutputStream
import java.time.LocalDateTime

class WriteOutputFileWorker(private val activity: SaveRestoreSettingsActivity, private val stream: OutputStream) {
    fun invoke() {
        val settings = (activity.settingsRepository as SettingsStore).toJson()
        val profiles = activity.profileRepository.getAll()
        val backup = BackupInfo(BackupMetadata(LocalDateTime.now()), settings, profiles)
        stream.write(backup.toJson().toString(2).toByteArray(Charsets.UTF_8))
    }
}
