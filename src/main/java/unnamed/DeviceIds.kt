package unnamed

import android.content.Context
import android.provider.Settings

/** The Android id, "" when there is none. */
object DeviceIds {
    @JvmStatic
    fun deviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
