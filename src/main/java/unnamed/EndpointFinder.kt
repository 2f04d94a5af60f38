/*
 * Picks a local IPv4 address and pairs it with RemoteEndpoint.PORT and a shared counter to form a
 * RemoteEndpoint.
 */
package unnamed

import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.concurrent.atomic.AtomicInteger

/** The first IPv4 address of an interface that is up, non-loopback first; null if none. */
object EndpointFinder {
    /**
     * One counter, starting at 1, handed to every endpoint this object returns.
     */
    private val sequence = AtomicInteger(1)

    @JvmStatic
    fun find(): RemoteEndpoint? {
        val addresses = try {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp }
                .flatMap { it.inetAddresses.toList() }
                .filterIsInstance<Inet4Address>()
        } catch (e: SocketException) {
            // Failing to list interfaces gives null, the same result as finding no address.
            return null
        }
        val address = addresses.firstOrNull { !it.isLoopbackAddress } ?: addresses.firstOrNull() ?: return null
        return RemoteEndpoint(address, RemoteEndpoint.PORT, sequence)
    }
}
