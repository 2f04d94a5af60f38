package unnamed

/** The active profile, and which remote button a returning screen asks for. */
class AppConfigImpl(
    private val settings: SettingsRepository,
    private val profiles: ProfileRepository,
) : AppConfig {
    override val data = AppConfig.Data()

    @JvmField
    var profile: Profile? = null

    @JvmField
    var actionHandler: ActionHandler? = null

    /** Loads the active profile (else the first one) and tells data.changes. */
    fun reload(): Profile? {
        val loaded = profiles.findById(settings.current().profileId) ?: profiles.getAll().firstOrNull()
        profile = loaded
        data.changes.postValue(loaded)
        return loaded
    }

    interface ActionHandler {
        fun isKeyCodeVisible(): Boolean
        fun isBackAction(): Boolean
        fun isExitAction(): Boolean
        fun isOkAction(): Boolean
    }
}
