package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.KeyEvent
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.telvovia.stb.emu.core.ui.impl.dialogs.web.HostNotFoundDialog

/**
 * The web view that runs a portal. Remote-control keys reach the page through [inputHandler];
 * a main-frame load whose host cannot be found opens [HostNotFoundDialog].
 */
@SuppressLint("ViewConstructor")
class WebViewController(context: Context) : WebView(context) {
    val inputHandler = RemoteInputHandler(this)

    init {
        isFocusable = true
        isFocusableInTouchMode = true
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

    /** The parent's size changed: lay the page out again. */
    fun update() {
        requestLayout()
    }

    /** System bars appeared or went: lay the page out again. */
    fun onSystemUiVisibilityChanged() {
        requestLayout()
    }
}

/**
 * Delivers remote-control input to a portal page: each button is pressed and released on the web
 * view as its Android key code, which the page receives as keydown and keyup events.
 */
class RemoteInputHandler(private val webView: WebView) : InputHandler {
    /** The last button delivered, null before the first. */
    var lastButton: RemoteButton? = null
        private set

    override fun handle(action: RemoteAction) {
        pressButton(action as RemoteButton)
    }

    fun pressButton(button: RemoteButton) {
        lastButton = button
        webView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, button.keyCode))
        webView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, button.keyCode))
    }

    /** A pointer click on the page: the web view takes the focus, so that keys go to the page. */
    fun click() {
        webView.requestFocus()
    }
}

/** Input actions applied to a web view's input handler; kind 13 is a primary pointer click. */
class InputAction(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(handler: Any?) {
        if (kind == 13) {
            (handler as RemoteInputHandler).click()
        }
    }
}

/** Hands a Kotlin function to Java's Consumer. */
class ConsumerAdapter(private val action: (Any?) -> Unit, private val kind: Int) : java.util.function.Consumer<Any?> {
    override fun accept(value: Any?) {
        action(value)
    }
}
