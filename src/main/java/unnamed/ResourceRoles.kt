package unnamed

import java.io.File
import java.io.IOException
import java.net.URI
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/** Copies a set of named entries of a zip file. */
interface SubscriptionSource {
    @Throws(IOException::class)
    fun copyEntries(file: ZipFile, set: HashSet<*>)
}

/** The directory that zip entries are extracted into. */
class ZipSource(@JvmField val dir: File)

/** Extracts each entry it is given into the source's directory and adds the file to [out]. */
class ZipEntryCollector(
    private val out: MutableSet<Any?>,
    private val source: ZipSource,
    @JvmField val file: ZipFile,
    private val bufferKb: Int,
) {
    @Throws(IOException::class)
    fun collect(entry: ZipEntry) {
        val target = File(source.dir, entry.name)
        target.parentFile?.mkdirs()
        file.getInputStream(entry).use { input ->
            target.outputStream().use { input.copyTo(it, bufferKb * 1024) }
        }
        out.add(target)
    }
}

/** Hands each wanted entry of the collector's zip file to the collector. */
open class ZipEntryScanner {
    /** Throws IOException for a wanted name that the zip file lacks. */
    @Throws(IOException::class)
    open fun scan(source: ZipSource, names: Set<*>, collector: ZipEntryCollector) {
        for (name in names) {
            val entry = collector.file.getEntry(name as String)
                ?: throw IOException("Missing entry " + name + " in " + collector.file.name)
            collector.collect(entry)
        }
    }
}

/** A resource a device serves under a local URI; equal when the URIs are. */
data class LocalResource(val uri: URI)

/** A device in a device graph, with the paths of its own resources and its embedded devices. */
class DeviceNode(
    @JvmField val parent: DeviceNode?,
    private val paths: List<String>,
    @JvmField val children: MutableList<DeviceNode> = ArrayList(),
) {
    /** This device's and its embedded devices' resources, under the namespace's path. */
    fun collectResources(namespace: ServiceHub): List<LocalResource> {
        val base = namespace.callback as String
        return paths.map { LocalResource(URI.create(base + it)) } + children.flatMap { it.collectResources(namespace) }
    }
}

data class ValidationIssue(val type: Class<*>, val property: String, val message: String)

class ResourceValidationException(val errors: List<ValidationIssue>) :
    Exception("Validation of device graph failed: " + errors.joinToString { it.message })

/** A session id. */
data class SessionKey(val id: UUID) {
    companion object {
        @JvmStatic
        fun parse(text: String): SessionKey = SessionKey(UUID.fromString(text))
    }
}

enum class SessionMode { DEFAULT }

enum class ResultStatus { OK, BAD_CONFIG, AUTH_ERROR }

/** A token, when it expires, and how the request for it ended. */
data class ResultValue(val token: String?, val expiresAt: Long?, val status: ResultStatus?)
