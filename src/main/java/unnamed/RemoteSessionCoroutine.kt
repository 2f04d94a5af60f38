/*
 * Answers a phone remote over UDP in a blocking receive and reply loop. Each datagram is decoded
 * into a RemotePacket and answered by answer, and the reply text goes back to the sender's
 * address. Accepted buttons go to the RemoteCallback.
 */
package unnamed

import android.content.Context
import java.net.InetSocketAddress
import java.net.StandardSocketOptions
import java.nio.ByteBuffer
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.DatagramChannel
import java.nio.charset.StandardCharsets
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible

/** Serves the session's UDP port until cancelled: DEVICE, or a button with the right key; others are REFUSED. */
class RemoteSessionCoroutine(
    private val endpoint: RemoteEndpoint,
    private val device: RemoteDevice,
    private val packet: RemotePacket,
    context: Context,
    private val callback: RemoteCallback
) {
    /**
     * runInterruptible runs the loop on the IO dispatcher. On cancellation it interrupts the
     * loop's thread, which closes the channel.
     */
    suspend fun invoke(): Unit = runInterruptible(Dispatchers.IO) {
        try {
            serve()
        } catch (e: ClosedByInterruptException) {
            // ClosedByInterruptException is an IOException; rethrowing it as a
            // CancellationException lets the coroutine end as cancelled rather than failed.
            throw CancellationException("Remote control session cancelled")
        }
    }

    private fun serve() {
        // use closes the channel on every exit, which frees the port for the next bind.
        DatagramChannel.open().use { channel ->
            channel.setOption(StandardSocketOptions.SO_REUSEADDR, true).bind(InetSocketAddress(endpoint.port))
            // receive silently drops any part of a datagram beyond these 512 bytes.
            val buffer = ByteBuffer.allocate(512)
            while (true) {
                buffer.clear()
                val from = channel.receive(buffer) as InetSocketAddress
                // After clear, position equals the received length. The sequence comes from the
                // session packet, not from the sender.
                val request = RemotePacket.decode(buffer.array(), buffer.position(), packet.sequence, from.address)
                val reply = answer(request)
                channel.send(ByteBuffer.wrap(reply.toByteArray(StandardCharsets.UTF_8)), from)
            }
        }
    }

    private fun answer(request: RemotePacket?): String {
        if (request == null) {
            return "UNKNOWN"
        }
        // DEVICE is answered before the key check, so it needs no key.
        if (request.command == RemotePacket.DEVICE) {
            return device.describe()
        }
        if (request.sessionKey != packet.sessionKey) {
            return "REFUSED"
        }
        // Names match exactly: "BTN_OK" presses OK and replies "OK BTN_OK", while "btn_ok" gets
        // UNKNOWN.
        val button = RemoteButton.entries.firstOrNull { it.name == request.command } ?: return "UNKNOWN"
        callback.press(button)
        return "OK ${button.name}"
    }
}
