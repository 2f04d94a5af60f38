/*
 * Small callback classes for dialogs and RxJava, plus interfaces for event, log and error
 * callbacks. EventHandler, ErrorHandler and CompletionHandler hold what they act on from
 * construction and do their work when RxJava or a caller invokes them: closing a dialog, then
 * reporting an error or refreshing a preference.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast
import androidx.preference.Preference
import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import java.io.IOException

class DialogHolder {
    @JvmField var dialog: Any? = null
}

interface EventListener {
    fun accept(p1: Any?)
}

interface LogSink {
    fun onResult(s: String?, i: Int, e: IOException?, bs: ByteArray?, map: Map<*, *>?)
}

fun interface ErrorConsumer {
    fun handle(done: Boolean, code: Int, error: IOException?, body: ByteArray?, name: String?, items: ArrayList<*>?)
}

/** accept() in mode 22 dismisses the target dialog; onEvent() reports "_ae" to the target listener. */
class EventHandler(@JvmField val target: Any?, @JvmField val mode: Int) : Consumer<Any> {
    override fun accept(p1: Any) {
        // In any other mode accept does nothing with the value.
        if (mode == 22) {
            (target as DialogInterface).dismiss()
        }
    }

    /**
     * A null target makes this a no-op through the safe call.
     */
    fun onEvent(params: Bundle?) {
        (target as AnalyticsListener?)?.onAppExceptionEvent("_ae", params)
    }
}

/** Mode 13: closes the dialog and shows the error's message. */
class ErrorHandler(private val mode: Int, private val dialog: DialogInterface, private val context: Context) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        dialog.dismiss()
        // Falls back to toString when the throwable has no message, so a bare NullPointerException
        // still shows its class name.
        Toast.makeText(context, t.message ?: t.toString(), Toast.LENGTH_LONG).show()
    }
}

/** Mode 4: closes the dialog and refreshes the fragment's install-portal button. */
class CompletionHandler(
    private val dialog: DialogInterface,
    private val context: Context,
    private val fragment: MagPreferencesFragment,
    private val mode: Int,
) : Action {
    override fun run() {
        dialog.dismiss()
        // The preference may be absent from the fragment's hierarchy, so the refresh is skipped
        // when the lookup gives null.
        val button = fragment.findPreference<Preference>("install_portal_button")
        if (button != null) {
            fragment.updateInstallPortalButton(button)
        }
    }
}
