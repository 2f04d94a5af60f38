/*
 * Two holders that each keep one callback: a suspending loader, and an optional certificate-list
 * source.
 */
package unnamed

import java.security.cert.Certificate

class DelegateHolder(val loader: Loader) {
    fun interface Loader {
        suspend fun load(): Any?
    }
}

class CertificateChainHolder(val source: Source?) {
    fun interface Source {
        fun certificates(): List<Certificate>
    }
}
