/*
 * Tests ServiceHub, whose role depends on the constructor used and on which of callback,
 * pendingRequests and frameProcessor are set: HTTPS query client, ViewModel provider, track output
 * wrapper, SCTE-35 reader, zip copier, result builder and request callback. Logger queuing and
 * UPnP resource resolution are covered too. The HTTPS test runs a local server on a freshly
 * generated self-signed key and swaps the default socket factory, restoring it in finally.
 */
package unnamed

import androidx.lifecycle.*
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.media3.common.Format
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import com.sun.net.httpserver.*
import java.io.*
import java.net.*
import java.nio.file.Files
import java.security.KeyStore
import java.util.concurrent.*
import java.util.zip.*
import javax.net.ssl.*

// The JDK's TLS serves both ends of the local HTTPS server.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class ServiceHubTest {
    // Sets callback to the URL, pendingRequests to the query and frameProcessor to a map that
    // putHeader fills, runs fetchResponse on another thread and rethrows the cause of any
    // ExecutionException.
    private fun fetch(port: Int, path: String, query: Map<String, String?>, key: String): HttpResponse {
        val hub = ServiceHub()
        hub.callback = "https://localhost:$port$path"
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
        // Values are form-encoded (space to +, é to its UTF-8 bytes), null becomes empty, and
        // pairs join an existing query with & without doubling a trailing one.
        assertEquals("https://a/b?q=x+y&n=", ServiceHub.buildQueryUrl("https://a/b", linkedMapOf("q" to "x y", "n" to null)))
        assertEquals("https://a/b?x=1&q=%C3%A9", ServiceHub.buildQueryUrl("https://a/b?x=1", linkedMapOf("q" to "é")))
        assertEquals("https://a/b?x=1&q=%C3%A9", ServiceHub.buildQueryUrl("https://a/b?x=1&", linkedMapOf("q" to "é")))
        val keys = File(Files.createTempDirectory("tls").toFile(), "k.p12")
        val pass = "secret".toCharArray()
        // One PKCS12 store with an RSA key for localhost serves as both key material and trust
        // anchor, so each end accepts the other.
        ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-keyalg", "RSA",
            "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-keystore", keys.path, "-storepass", "secret").start().waitFor()
        val store = KeyStore.getInstance("PKCS12").apply { keys.inputStream().use { load(it, pass) } }
        val kmf = KeyManagerFactory.getInstance("SunX509").apply { init(store, pass) }
        val tmf = TrustManagerFactory.getInstance("PKIX").apply { init(store) }
        val ssl = SSLContext.getInstance("TLS", "SunJSSE").apply { init(kmf.keyManagers, tmf.trustManagers, null) }
        val oldFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.socketFactory)
        val server = HttpsServer.create(InetSocketAddress("localhost", 0), 0)
        server.httpsConfigurator = HttpsConfigurator(ssl)
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { ex ->
            val path = ex.requestURI.path
            // fetchResponse must give up with SocketTimeoutException before this 11-second reply
            // arrives.
            if (path == "/slow") Thread.sleep(11_000)
            // The body echoes the raw query and X-Key header plus non-ASCII text, so the client
            // must decode UTF-8.
            val body = "${ex.requestURI.rawQuery}|${ex.requestHeaders.getFirst("X-Key")}|ünï".toByteArray()
            ex.sendResponseHeaders(if (path == "/missing") 404 else 200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        val port = server.address.port
        try {
            val first = fetch(port, "/s", mapOf("q" to "a b", "n" to null), "k1")
            assertEquals(listOf(200, "q=a+b&n=|k1|ünï"), listOf(first.code, first.body))
            assertEquals("id=%26|k2|ünï", fetch(port, "/t", mapOf("id" to "&"), "k2").body)
            // A 404 surfaces as FileNotFoundException, as HttpURLConnection does when the body of
            // an error response is read.
            assertThrows(FileNotFoundException::class.java) { fetch(port, "/missing", mapOf("q" to "1"), "k") }
            assertThrows(SocketTimeoutException::class.java) { fetch(port, "/slow", mapOf("q" to "1"), "k") }
        } finally {
            server.stop(0)
            HttpsURLConnection.setDefaultSSLSocketFactory(oldFactory)
        }
    }
    class VmA : ViewModel() { var cleared = false; override fun onCleared() { cleared = true } }

    class VmB : ViewModel()

    // Records the key each create receives and every onRequery call.
    class Factory : ViewModelProvider.OnRequeryFactory(), ViewModelProvider.Factory {
        val calls = ArrayList<String?>()
        override fun onRequery(viewModel: ViewModel) { calls += "requery" }
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            modelClass.newInstance().also { calls += extras[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY] }
    }

    @Test
    fun providesViewModels() {
        val store = ViewModelStore()
        val factory = Factory()
        val hub = ServiceHub(store, factory)
        // A repeat call reuses VmA: create runs once with the default key, then onRequery runs.
        val a = hub.getVmClassName(VmA::class.java) as VmA
        assertSame(a, hub.getVmClassName(VmA::class.java))
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + VmA::class.java.canonicalName
        assertEquals(listOf(key, "requery"), factory.calls)
        // A different class under the same key creates VmB, replacing and clearing VmA.
        assertSame(hub.getViewModelByKey(VmB::class.java, key), store.get(key))
        assertTrue(a.cleared)
        val old = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = throw AbstractMethodError()
            override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.newInstance()
        }
        // When the extras-aware create throws AbstractMethodError, the one-argument create is
        // used.
        assertTrue(ServiceHub(ViewModelStore(), old).getVmClassName(VmB::class.java) is VmB)
        // An anonymous class has no canonical name, so no default key exists.
        assertThrows(IllegalArgumentException::class.java) { hub.getVmClassName(object : ViewModel() {}.javaClass) }
    }

    @Test
    fun queuesLogEntries() {
        val log = LoggerProvider.forClass(String::class.java)
        val ex = IOException()
        // entries is shared, so it is cleared before counting this test's calls.
        LogHolder.entries.clear()
        log.warn("a", 1, 2, ex)
        log.debug("b", 3, ex)
        log.error("c", 4, 5)
        // Each entry keeps level, message, the numbers as args and the throwable or null; source
        // is the logger's class.
        assertEquals(listOf(listOf(LogLevel.WARN, "a", listOf(1, 2), ex), listOf(LogLevel.DEBUG, "b", listOf(3), ex),
            listOf(LogLevel.ERROR, "c", listOf(4, 5), null)),
            LogHolder.entries.map { listOf(it.level, it.message, it.args?.toList(), it.error) })
        assertEquals("java.lang.String", LogHolder.entries.peek()!!.source!!.name)
    }

    @Test
    fun waitsForAnalyticsCallback() {
        val hub = ServiceHub().apply { frameProcessor = Any() }
        for ((target, fast) in listOf(hub to true, null to false)) {
            hub.pendingRequests = EventHandler(target, 0)
            val start = System.nanoTime()
            hub.waitForAnalyticsCallback(null)
            // The wait ends within half a second when the handler targets the hub, and runs longer
            // when its target is null.
            assertEquals(fast, System.nanoTime() - start < 500_000_000)
        }
    }

    class Output : ExtractorOutput, TrackSink {
        val log = ArrayList<Any?>()
        override fun getTrackOutput(id: Int, type: Int) = this.also { log += "track $id" }
        override fun release() { log += "release" }
        override fun addListener(d: SeekIndex?) {}
        override fun setFormat(format: Format) { log += format.containerMimeType to format.subsampleOffsetUs }
        override fun writeData(data: ParsableBuffer, length: Int, part: Int) { log += String(data.data, data.position, length) }
        override fun commitSample(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: Any?) { log += timeUs }
    }

    @Test
    fun writesTracksEntriesAndResults() {
        val out = Output()
        // Formats get container type "cues"; a repeat request for track 1 reuses the earlier
        // track, and subsampleOffsetUs keeps the Format default Long.MAX_VALUE.
        val hub = ServiceHub(out, TrackTransform { it.buildUpon().setContainerMimeType("cues").build() })
        hub.getTrackOutput(1, 3)
        hub.getTrackOutput(2, 1)
        hub.getTrackOutput(1, 3).setFormat(Format.Builder().build())
        hub.release()
        assertEquals(listOf("track 1", "track 2", "cues" to Long.MAX_VALUE, "release"), out.log)

        out.log.clear()
        val reader = ServiceHub("Application/X-SCTE35")
        val clock = TimeOffsetTracker(0)
        // Attaching writes a format with no offset; the first buffer, before any offset is set, is
        // dropped; each new offset re-sends the format, and each later buffer becomes a sample at
        // lastTimestamp plus offset, 1000 + 50 = 1050.
        reader.attach(clock, out, TrackIds(7, 1))
        for ((offset, data) in listOf(null to "x", 50L to "ab", 50L to "c", 60L to "d")) {
            if (offset != null) clock.timestampOffset = offset
            clock.lastTimestamp = 1000
            reader.processBuffer(ParsableBuffer(data.toByteArray()))
        }
        val mime = "application/x-scte35"
        assertEquals(listOf("track 7", mime to Long.MAX_VALUE, mime to 50L, "ab", 1050L, "c", 1050L,
            mime to 60L, "d", 1060L), out.log)

        val zip = File.createTempFile("portal", ".zip")
        ZipOutputStream(zip.outputStream()).use { z -> for (n in listOf("a", "b")) z.putNextEntry(ZipEntry(n)) }
        val dir = Files.createTempDirectory("x").toFile()
        val found = HashSet<Any?>()
        // copyEntries extracts requested names into dir and records each File; a missing name
        // throws IOException with nothing recorded.
        val copier = ServiceHub().apply { pendingRequests = found; frameProcessor = ZipSource(dir); callback = ZipEntryScanner() }
        ZipFile(zip).use { copier.copyEntries(it, hashSetOf("a", "b")) }
        assertEquals(setOf(File(dir, "a"), File(dir, "b")), found)
        found.clear()
        ZipFile(zip).use { assertThrows(IOException::class.java) { copier.copyEntries(it, hashSetOf("a", "zz")) } }
        assertTrue(found.isEmpty())

        assertEquals(ResultValue("t", 5L, ResultStatus.OK),
            ServiceHub().apply { callback = "t"; pendingRequests = 5L; frameProcessor = ResultStatus.OK }.build())
        val items = arrayListOf("i")
        val request = ServiceHub({ d, c, e, _, n, i -> out.log.add(listOf(d, c, e, n, i)) }, "req", items)
        // onResult calls the lambda with true, the code 404, a null error, and the name and items
        // from the constructor.
        request.onResult("x", 404, null, null, null)
        assertEquals(listOf(true, 404, null, "req", items), out.log.last())
        assertEquals("req", request.getName())
    }

    @Test
    fun resolvesLocalResources() {
        val ns = ServiceHub(0)
        val root = DeviceNode(null, listOf("/a", "/b"))
        root.children += DeviceNode(root, listOf("/c"))
        // Paths from the device and its children get a /upnp prefix; the child alone yields null,
        // and a second child repeating /a and /b gives two validation errors.
        assertEquals(setOf("/upnp/a", "/upnp/b", "/upnp/c"), ns.resolveLocalResources(root)!!.map { it.uri.toString() }.toSet())
        assertNull(ns.resolveLocalResources(root.children[0]))
        root.children += DeviceNode(root, listOf("/a", "/b"))
        assertEquals(2, assertThrows(ResourceValidationException::class.java) { ns.resolveLocalResources(root) }.errors.size)
    }
}
