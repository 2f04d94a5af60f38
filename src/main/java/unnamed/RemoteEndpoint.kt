package unnamed

import java.net.InetAddress
import java.util.concurrent.atomic.AtomicInteger

/** The served address and UDP port, and the session counter. */
class RemoteEndpoint(val address: InetAddress, val port: Int, val sequence: AtomicInteger) {
    companion object {
        const val PORT = 9630
    }
}
