/*
 * Waits three seconds in the calling coroutine, then calls advance on the activity's loading
 * steps.
 */
package unnamed

import com.telvovia.stbemu.activities.MainActivity
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

class DelayedSetupCoroutine(
    private val activity: MainActivity
) {
    suspend fun run() {
        delay(3.seconds)
        activity.loadingSteps.advance()
    }
}
