package unnamed

import java.net.InetAddress
import java.nio.charset.StandardCharsets

/** A phone remote datagram: UTF-8 lines "session key" and "command" (a RemoteButton name, or DEVICE). */
class RemotePacket(
    val sequence: Int,
    val sessionKey: String,
    val address: InetAddress?,
    val command: String = ""
) {
    companion object {
        const val DEVICE = "DEVICE"

        @JvmStatic
        fun decode(bytes: ByteArray, length: Int, sequence: Int, from: InetAddress?): RemotePacket? {
            val lines = String(bytes, 0, length, StandardCharsets.UTF_8).split('\n')
            return if (lines.size < 2) null else RemotePacket(sequence, lines[0], from, lines[1].trim())
        }
    }
}
