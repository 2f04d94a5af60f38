package unnamed

/**
 * Holds the active profile (the one the settings name) and the handler that decides which remote
 * button goes to the portal when the user comes back from another screen.
 */
class AppConfigImpl(
    private val settings: SettingsRepository,
    private val profiles: ProfileRepository,
) : AppConfig {
    override val data = AppConfig.Data()

    @JvmField
    var profile: Profile? = null

    @JvmField
    var actionHandler: ActionHandler? = null

    /**
     * Loads the profile the settings name as active; when it is gone, the first stored profile.
     * Observers of data.changes get it.
     */
    fun reload(): Profile? {
        val loaded = profiles.findById(settings.current().profileId) ?: profiles.getAll().firstOrNull()
        profile = loaded
        data.changes.postValue(loaded)
        return loaded
    }

    /** Says which remote button the returning screen asks for. */
    interface ActionHandler {
        fun isKeyCodeVisible(): Boolean
        fun isBackAction(): Boolean
        fun isExitAction(): Boolean
        fun isOkAction(): Boolean
    }
}
