/*
 * Copies the phone remote's name and key out of the settings store each time read is called.
 */
package unnamed

/** The phone remote's device name and session key. */
class RemoteSettings(private val name: String, private val key: String) {
    fun deviceName(): String = name

    fun sessionKey(): String = key

    companion object {
        @JvmStatic
        fun read(repository: SettingsRepository): RemoteSettings {
            val data = (repository as SettingsStore).data
            // Null fields become empty strings, so the getters never return null.
            return RemoteSettings(data.rcDeviceName ?: "", data.rcPassword ?: "")
        }
    }
}
