package unnamed

import java.net.InetAddress
import java.nio.charset.StandardCharsets

/**
 * One phone remote datagram: UTF-8 text, the session key on the first line and the command on the
 * second (a RemoteButton name such as BTN_OK, or DEVICE to ask who this device is). The session's
 * own packet carries its sequence number, the key phones must send, and the served address.
 */
class RemotePacket(
    val sequence: Int,
    val sessionKey: String,
    val address: InetAddress?,
    val command: String = ""
) {
    fun encode(): ByteArray = "$sessionKey\n$command".toByteArray(StandardCharsets.UTF_8)

    companion object {
        const val DEVICE = "DEVICE"

        /** Null for a datagram without the two lines. */
        @JvmStatic
        fun decode(bytes: ByteArray, length: Int, sequence: Int, from: InetAddress?): RemotePacket? {
            val lines = String(bytes, 0, length, StandardCharsets.UTF_8).split('\n')
            if (lines.size < 2) {
                return null
            }
            return RemotePacket(sequence, lines[0], from, lines[1].trim())
        }
    }
}
