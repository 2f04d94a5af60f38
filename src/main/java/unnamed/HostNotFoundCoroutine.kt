/*
 * Invoking it asks the stored host-not-found dialog to retry.
 */
package unnamed

import com.telvovia.stb.emu.core.ui.impl.dialogs.web.HostNotFoundDialog

class HostNotFoundCoroutine(
    private val dialog: HostNotFoundDialog
) {
    suspend fun invoke() {
        dialog.retry()
    }
}
