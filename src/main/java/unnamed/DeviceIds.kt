package unnamed

import android.content.Context
import android.provider.Settings

/** This device's id as phones see it: the Android id ("" when the device has none). */
object DeviceIds {
    @JvmStatic
    fun deviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
