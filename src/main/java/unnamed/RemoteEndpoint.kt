package unnamed

import java.net.InetAddress
import java.util.concurrent.atomic.AtomicInteger

/**
 * Where the phone remote is served: this device's address (the one phones are told), the UDP
 * port, and the counter that numbers the sessions.
 */
class RemoteEndpoint(val address: InetAddress, val port: Int, val sequence: AtomicInteger) {
    companion object {
        const val PORT = 9630
    }
}
