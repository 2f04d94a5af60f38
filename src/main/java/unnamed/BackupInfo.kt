/*
 * Converts settings backups between JSON text and objects; toJson writes the same three keys parse
 * reads.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject
import java.time.LocalDateTime

class BackupMetadata(val createdAt: LocalDateTime)

/** A settings backup file: JSON with "metadata" (createdAt), "settings" and "profiles". */
class BackupInfo(val metadata: BackupMetadata, val settings: JSONObject, val profiles: List<Profile>) {
    fun toJson(): JSONObject = JSONObject()
        .put("metadata", JSONObject().put("createdAt", metadata.createdAt.toString()))
        .put("settings", settings)
        .put("profiles", JSONArray(profiles.map { it.toJson() }))

    companion object {
        fun parse(text: String): BackupInfo {
            val json = JSONObject(text)
            // createdAt must be in the ISO form LocalDateTime.toString writes; a missing key or
            // bad text throws, so parse never returns a partial backup.
            val createdAt = LocalDateTime.parse(json.getJSONObject("metadata").getString("createdAt"))
            val array = json.getJSONArray("profiles")
            // Profiles keep their array order.
            val profiles = (0 until array.length()).map { Profile.fromJson(array.getJSONObject(it)) }
            return BackupInfo(BackupMetadata(createdAt), json.getJSONObject("settings"), profiles)
        }
    }
}
