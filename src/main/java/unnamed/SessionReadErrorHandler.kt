package unnamed

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

// Logs the read failure and emits fallback session data instead.
private suspend fun FlowCollector<SessionData>.handleReadError(exception: Throwable) {
    Log.e("FirebaseSessionsRepo", "Error reading stored session data.", exception)
    // The exception is not rethrown; collectors receive SessionData(true) instead.
    emit(SessionData(true))
}
