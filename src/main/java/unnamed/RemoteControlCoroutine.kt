/*
 * Starts a remote-control session. It finds an endpoint, reads settings from the manager and
 * builds a device record with a shortened id. It then runs the session with a packet carrying the
 * endpoint's next sequence number.
 */
package unnamed

import android.content.Context
import com.telvovia.stbemu.R
import kotlinx.coroutines.coroutineScope

class RemoteControlCoroutine(
    private val context: Context,
    private val manager: RemoteControlManager
) {
    suspend fun invoke() {
        // Without an endpoint, nothing is started.
        val endpoint = EndpointFinder.find() ?: return
        val settings = RemoteSettings.read(manager.settings)
        val callback = RemoteCallback(manager, 7)
        val deviceName = settings.deviceName()
        // A 10-character id keeps 8 characters, while an id shorter than 8 throws and the
        // placeholder is used instead.
        val shortId = try {
            val id = DeviceIds.deviceId(context)
            // Ids shorter than 12 characters are cut to 8
            id.substring(0, if (id.length < 12) 8 else 12)
        } catch (e: StringIndexOutOfBoundsException) {
            AppLog.logger.error(e)
            "- unknown -"
        }
        val label = context.getString(R.string.remote_control_device_id)
        val device = RemoteDevice(deviceName, label, shortId)
        val sessionKey = settings.sessionKey()
        val packet = RemotePacket(endpoint.sequence.getAndIncrement(), sessionKey, endpoint.address)
        coroutineScope {
            RemoteSessionCoroutine(endpoint, device, packet, context, callback).invoke()
        }
    }
}
