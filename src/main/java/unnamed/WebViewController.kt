package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.telvovia.stb.emu.core.ui.impl.dialogs.web.HostNotFoundDialog

// The web view that runs a portal
@SuppressLint("ViewConstructor")
class WebViewController(context: Context) : WebView(context) {
    val inputHandler = RemoteInputHandler(this)
    init {
        webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame && error.errorCode == ERROR_HOST_LOOKUP) {
                    HostNotFoundDialog.show(view.context, request.url.toString())
                }
            }
        }
    }
    fun sendButton(button: RemoteButton) {
        inputHandler.pressButton(button)
    }
    fun update() {
        requestLayout()
    }
    fun onSystemUiVisibilityChanged() {
        requestLayout()
    }
}

// Presses each remote button on the page: a keydown and a keyup carrying the button's DOM keyCode
class RemoteInputHandler(private val webView: WebView) : InputHandler {
    var lastButton: RemoteButton? = null
        private set
    override fun handle(action: RemoteAction) {
        pressButton(action as RemoteButton)
    }
    fun pressButton(button: RemoteButton) {
        lastButton = button
        // A KeyboardEvent's keyCode can't be set through its constructor; a plain event's can.
        webView.evaluateJavascript("['keydown','keyup'].forEach(function(t){var e=new Event(t,{bubbles:true,cancelable:true});" +
            "e.keyCode=e.which=${button.keyCode};(document.activeElement||document).dispatchEvent(e)})", null)
    }
    fun click() {
        webView.requestFocus()
    }
}

// Input actions applied to a web view's input handler; kind 13 is a primary pointer click
class InputAction(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(handler: Any?) {
        if (kind == 13) {
            (handler as RemoteInputHandler).click()
        }
    }
}

// Hands a Kotlin function to Java's Consumer
class ConsumerAdapter(private val action: (Any?) -> Unit, private val kind: Int) : java.util.function.Consumer<Any?> {
    override fun accept(value: Any?) {
        action(value)
    }
}
