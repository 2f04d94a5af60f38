package unnamed

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import java.io.File
import java.io.FileNotFoundException
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import java.nio.file.Files
import java.security.KeyStore
import java.util.concurrent.*
import javax.net.ssl.*

// The JDK's TLS, not Conscrypt, serves both ends.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class ServiceHubHttpTest {
    private lateinit var server: HttpsServer
    private val oldFactory = HttpsURLConnection.getDefaultSSLSocketFactory()

    @Before
    fun start() {
        val keys = File(Files.createTempDirectory("tls").toFile(), "k.p12")
        val pass = "secret".toCharArray()
        ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-keyalg", "RSA",
            "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-keystore", keys.path, "-storepass", "secret").start().waitFor()
        val store = KeyStore.getInstance("PKCS12").apply { keys.inputStream().use { load(it, pass) } }
        val kmf = KeyManagerFactory.getInstance("SunX509").apply { init(store, pass) }
        val tmf = TrustManagerFactory.getInstance("PKIX").apply { init(store) }
        val ssl = SSLContext.getInstance("TLS", "SunJSSE").apply { init(kmf.keyManagers, tmf.trustManagers, null) }
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.socketFactory)
        server = HttpsServer.create(InetSocketAddress("localhost", 0), 0)
        server.httpsConfigurator = HttpsConfigurator(ssl)
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { ex ->
            val path = ex.requestURI.path
            if (path == "/slow") Thread.sleep(11_000)
            val body = "${ex.requestURI.rawQuery}|${ex.requestHeaders.getFirst("X-Key")}|ünï".toByteArray()
            ex.sendResponseHeaders(if (path == "/missing") 404 else 200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stop() {
        server.stop(0)
        HttpsURLConnection.setDefaultSSLSocketFactory(oldFactory)
    }

    private fun fetch(path: String, query: Map<String, String?>, key: String): HttpResponse {
        val hub = ServiceHub()
        hub.callback = "https://localhost:${server.address.port}$path"
        hub.pendingRequests = LinkedHashMap(query)
        hub.frameProcessor = HashMap<String, String>()
        hub.putHeader("X-Key", key)
        try {
            return Executors.newSingleThreadExecutor().submit(Callable { hub.fetchResponse() }).get()
        } catch (e: ExecutionException) {
            throw e.cause!!
        }
    }

    @Test
    fun buildsQueryUrlsAndFetchesOverHttps() {
        assertEquals("https://a/b?q=x+y&n=", ServiceHub.buildQueryUrl("https://a/b", linkedMapOf("q" to "x y", "n" to null)))
        assertEquals("https://a/b?x=1&q=%C3%A9", ServiceHub.buildQueryUrl("https://a/b?x=1", linkedMapOf("q" to "é")))
        assertEquals("https://a/b?x=1&q=%C3%A9", ServiceHub.buildQueryUrl("https://a/b?x=1&", linkedMapOf("q" to "é")))
        val first = fetch("/s", mapOf("q" to "a b", "n" to null), "k1")
        assertEquals(200, first.code)
        assertEquals("q=a+b&n=|k1|ünï", first.body)
        assertEquals("id=%26|k2|ünï", fetch("/t", mapOf("id" to "&"), "k2").body)
    }

    @Test
    fun errorStatusAndTimeoutThrow() {
        assertThrows(FileNotFoundException::class.java) { fetch("/missing", mapOf("q" to "1"), "k") }
        assertThrows(SocketTimeoutException::class.java) { fetch("/slow", mapOf("q" to "1"), "k") }
    }
}
