package unnamed

/** How the quick menu closed: through its OK command or the back key, the main screen's cue to hand that button on to the portal. */
class QuickMenuClose(private val button: RemoteButton) : AppConfigImpl.ActionHandler {
    override fun isKeyCodeVisible() = true
    override fun isBackAction() = button == RemoteButton.BTN_BACK
    override fun isExitAction() = button == RemoteButton.BTN_EXIT
    override fun isOkAction() = button == RemoteButton.BTN_OK
}
