/*
 * Runs StartupTask for the given MainActivity on the IO dispatcher, passing the task as the
 * withContext block with its flag set to true.
 */
package unnamed

import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityStartCoroutine(
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: MainActivity, completion: Any?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        withContext(Dispatchers.IO, StartupTask(activity, true))
    }
}
