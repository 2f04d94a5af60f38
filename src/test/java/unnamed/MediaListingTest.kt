/*
 * Lists real media shares over loopback. Each test writes three 3000-byte files into a temporary
 * share, starts minidlna or smbd as a child process with a generated config, and waits until the
 * server answers. It then lists the share through the app's coroutines and destroys the server in
 * finally. A test is skipped unless the server binary is executable and the JVM runs as root.
 */
package unnamed

import java.io.File
import java.net.Socket
import java.net.URL
import java.nio.file.Files
import java.util.Properties
import jcifs.config.PropertyConfiguration
import jcifs.context.BaseContext
import jcifs.smb.SmbFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Lists directories that the test creates, served by Debian's minidlna and samba on loopback. */
@RunWith(RobolectricTestRunner::class)
class MediaListingTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own temp directory holding
     * the share, config, log and server state.
     */
    private val dir = Files.createTempDirectory("media").toFile()

    private fun serve(conf: String, text: String, vararg command: String, check: () -> Boolean): Process {
        // assumeTrue marks the test as skipped rather than failed when the server can't run here.
        assumeTrue(File(command[0]).canExecute() && System.getProperty("user.name") == "root")
        File(dir, "share/Docs").mkdirs()
        listOf("a.txt", "clip.mp4", "Docs/b.mp4").forEach { File(dir, "share/$it").writeBytes(ByteArray(3000)) }
        // Every DIR in the config text is replaced with the temp directory path.
        File(dir, conf).writeText(text.trimIndent().replace("DIR", dir.path))
        val server = ProcessBuilder(*command).redirectErrorStream(true).redirectOutput(File(dir, "log")).start()
        // Runs the readiness check up to 101 times, 100 ms apart, and counts an exception from it
        // as not ready; the server is returned either way, so a slow start shows up as failed
        // assertions.
        for (i in 0..100) if (runCatching(check).getOrDefault(false)) return server else Thread.sleep(100)
        return server
    }

    @Test
    fun upnpListing() = runBlocking<Unit> {
        val source = UpnpMediaSource(URL("http://127.0.0.1:18299/ctl/ContentDir"))
        val path = arrayOf("Browse Folders")
        // Readiness here means that browsing the path returns two entries.
        val server = serve("dlna.conf", """
            media_dir=DIR/share
            db_dir=DIR/db
            port=18299
            network_interface=lo
            inotify=no""", "/usr/sbin/minidlnad", "-d", "-f", "$dir/dlna.conf", "-P", "$dir/dlna.pid") { source.list(path).size == 2 }
        try {
            val listing = UpnpListCoroutine(path, source).run()
            assertEquals(listOf("Docs/", ""), listing.dirs)
            assertEquals(listOf("clip", 3000L, "m4a"), listing.files.flatMap { listOf(it.name, it.size, it.extension) })
            // Port 1 has no server, so this run shows that a failing source returns an empty file
            // list instead of throwing.
            val failed = UpnpListCoroutine(path, UpnpMediaSource(URL("http://127.0.0.1:1/ctl"))).run()
            assertEquals(listOf(""), failed.dirs); assertTrue(failed.files.isEmpty())
        } finally {
            server.destroy()
        }
    }

    @Test
    fun smbListing() = runBlocking<Unit> {
        val server = serve("smb.conf", """
            [global]
            interfaces = lo
            bind interfaces only = yes
            smb ports = 445
            disable netbios = yes
            map to guest = Bad User
            guest account = root
            lock directory = DIR
            state directory = DIR
            cache directory = DIR
            private dir = DIR
            pid directory = DIR
            ncalrpc dir = DIR
            load printers = no
            [share]
            path = DIR/share
            guest ok = yes""", "/usr/sbin/smbd", "--foreground", "--configfile=$dir/smb.conf") {
            // The server counts as ready once port 445 accepts a TCP connection; a refused
            // connection throws and counts as not ready.
            Socket("127.0.0.1", 445).close(); true
        }
        try {
            val manager = SmbManager()
            // Before a session is set, the workgroup listing returns a Failure rather than
            // throwing.
            assertEquals("SMB is not initialized", (SmbWorkgroupCoroutine("127.0.0.1", manager).run() as SmbResult.Failure).error.message)
            // Turns off enforced IPC signing in the jcifs configuration used for the guest
            // session.
            val props = Properties().apply { setProperty("jcifs.smb.client.ipcSigningEnforced", "false") }
            val session = BaseContext(PropertyConfiguration(props)).withGuestCrendentials()
            manager.session = session
            // The shares listed for the host include IPC$ besides the configured share; comparing
            // sets ignores their order.
            assertEquals(setOf("share/", "IPC$/"), (SmbWorkgroupCoroutine("127.0.0.1", manager).run() as SmbResult.Success).names.toSet())
            val files = ListSmbFilesCoroutine(SmbFile("smb://127.0.0.1/share/", session), manager).run()
            assertEquals(setOf("Docs/", "a.txt", "clip.mp4"), files.toSet())
            // Unlike the workgroup listing, a file listing that can't connect throws SmbError.
            assertThrows(SmbError::class.java) {
                runBlocking { ListSmbFilesCoroutine(SmbFile("smb://127.0.0.1:1/share/", session), manager).run() }
            }
        } finally {
            server.destroy()
        }
    }
}
