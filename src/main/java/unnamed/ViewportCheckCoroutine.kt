package unnamed

import timber.log.Timber

class ViewportCheckCoroutine(
    private val viewportStr: String,
    private val clipStr: String,
    private val owner: ViewportController,
) {
    fun run() {
        // A resolved viewport can never be cast to the expected type
        if (ViewportParser.parse(owner, viewportStr, ViewportSpec::class.java) != null) {
            throw ClassCastException()
        }
        Timber.d("Viewport is null")
    }
}
