/*
 * Groups types for extracting named zip entries and for listing the resources of a device tree.
 * ZipEntryScanner looks each requested name up in the collector's zip and hands the entry to
 * ZipEntryCollector. The collector writes the entry under the source directory and records the
 * file. DeviceNode yields its own URIs first, then each child's, depth first. The rest are plain
 * value types and enums.
 */
package unnamed

import java.io.File
import java.io.IOException
import java.net.URI
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

interface SubscriptionSource {
    @Throws(IOException::class)
    fun copyEntries(file: ZipFile, set: HashSet<*>)
}

class ZipSource(@JvmField val dir: File)

/** Extracts each entry into the source's directory and adds the file to [out]. */
class ZipEntryCollector(
    private val out: MutableSet<Any?>,
    private val source: ZipSource,
    @JvmField val file: ZipFile,
    private val bufferKb: Int,
) {
    @Throws(IOException::class)
    fun collect(entry: ZipEntry) {
        val target = File(source.dir, entry.name)
        // Creates the entry's subdirectories; for example, "a/b.txt" needs dir/a.
        target.parentFile?.mkdirs()
        file.getInputStream(entry).use { input ->
            target.outputStream().use { input.copyTo(it, bufferKb * 1024) }
        }
        out.add(target)
    }
}

open class ZipEntryScanner {
    @Throws(IOException::class)
    open fun scan(source: ZipSource, names: Set<*>, collector: ZipEntryCollector) {
        // Stops at the first missing name; entries extracted before it stay on disk and in the
        // set.
        for (name in names) {
            val entry = collector.file.getEntry(name as String)
                ?: throw IOException("Missing entry " + name + " in " + collector.file.name)
            collector.collect(entry)
        }
    }
}

data class LocalResource(val uri: URI)

class DeviceNode(
    @JvmField val parent: DeviceNode?,
    private val paths: List<String>,
    @JvmField val children: MutableList<DeviceNode> = ArrayList(),
) {
    fun collectResources(namespace: ServiceHub): List<LocalResource> {
        val base = namespace.callback as String
        // Plain concatenation: base "file:/data/" and path "x.txt" give file:/data/x.txt.
        // URI.create throws IllegalArgumentException on invalid text.
        return paths.map { LocalResource(URI.create(base + it)) } + children.flatMap { it.collectResources(namespace) }
    }
}

data class ValidationIssue(val type: Class<*>, val property: String, val message: String)

class ResourceValidationException(val errors: List<ValidationIssue>) :
    Exception("Validation of device graph failed: " + errors.joinToString { it.message })

data class SessionKey(val id: UUID) {
    companion object {
        @JvmStatic
        fun parse(text: String): SessionKey = SessionKey(UUID.fromString(text))
    }
}

enum class SessionMode { DEFAULT }

enum class ResultStatus { OK, BAD_CONFIG }

data class ResultValue(val token: String?, val expiresAt: Long?, val status: ResultStatus?)
