/*
 * Builds a lambda that casts each certificate from source to X509Certificate, throwing if source
 * is null.
 */
package unnamed

import java.security.cert.X509Certificate

private fun CertificateChainHolder.certificateChainGetter(): () -> List<X509Certificate> =
    { source!!.certificates().map { cert -> cert as X509Certificate } }
