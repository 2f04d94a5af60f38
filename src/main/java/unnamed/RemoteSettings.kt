package unnamed

/** The phone remote's settings: the name this device shows to phones and the session key. */
class RemoteSettings(private val name: String, private val key: String) {
    fun deviceName(): String = name

    fun sessionKey(): String = key

    companion object {
        /** Reads rc_device_name and rc_password from the app settings (a blocking read). */
        @JvmStatic
        fun read(repository: SettingsRepository): RemoteSettings {
            val data = (repository as SettingsStore).data
            return RemoteSettings(data.rcDeviceName ?: "", data.rcPassword ?: "")
        }
    }
}
