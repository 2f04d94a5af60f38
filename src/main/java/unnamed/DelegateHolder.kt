package unnamed

import java.security.cert.Certificate

/** Holds the loader a delegate is loaded with. */
class DelegateHolder(val loader: Loader) {
    fun interface Loader {
        suspend fun load(): Any?
    }
}

/** Holds the source of a peer's certificate chain, once known. */
class CertificateChainHolder(val source: Source?) {
    fun interface Source {
        fun certificates(): List<Certificate>
    }
}
