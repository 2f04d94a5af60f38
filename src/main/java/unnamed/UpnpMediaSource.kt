package unnamed

import java.net.HttpURLConnection
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.channels.SendChannel
import org.jupnp.support.contentdirectory.DIDLParser
import org.jupnp.support.model.DIDLObject
import org.jupnp.support.model.container.Container

/** A place media can be listed from. */
interface MediaSource

/**
 * The ContentDirectory service of a UPnP media server, reached at its control URL. Paths are
 * container titles from the root container "0".
 */
class UpnpMediaSource(private val controlUrl: URL) : MediaSource {

    /** The containers and items in the container at [path]; throws when a path element is missing. */
    fun list(path: Array<String>): List<DIDLObject> {
        var objects = browse("0")
        for (name in path) {
            val container = objects.firstOrNull { it is Container && it.title == name }
                ?: throw java.io.FileNotFoundException(path.joinToString("/"))
            objects = browse(container.id)
        }
        return objects
    }

    /** One Browse action (BrowseDirectChildren) for the children of [objectId]. */
    private fun browse(objectId: String): List<DIDLObject> {
        val body = """<?xml version="1.0" encoding="utf-8"?>
<s:Envelope xmlns:s="http://schemas.xmlsoap.org/soap/envelope/" s:encodingStyle="http://schemas.xmlsoap.org/soap/encoding/"><s:Body>
<u:Browse xmlns:u="$SERVICE"><ObjectID>${escape(objectId)}</ObjectID><BrowseFlag>BrowseDirectChildren</BrowseFlag><Filter>*</Filter><StartingIndex>0</StartingIndex><RequestedCount>0</RequestedCount><SortCriteria></SortCriteria></u:Browse>
</s:Body></s:Envelope>"""
        val connection = controlUrl.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 5000
            connection.readTimeout = 10000
            connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"")
            connection.setRequestProperty("SOAPACTION", "\"$SERVICE#Browse\"")
            connection.outputStream.use { it.write(body.toByteArray()) }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw java.io.IOException("Browse failed: HTTP ${connection.responseCode}")
            }
            val envelope = connection.inputStream.use { input ->
                DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }.newDocumentBuilder().parse(input)
            }
            val result = envelope.getElementsByTagName("Result").item(0)?.textContent
                ?: throw java.io.IOException("Browse response has no Result")
            val didl = DIDLParser().parse(result)
            return didl.containers + didl.items
        } finally {
            connection.disconnect()
        }
    }

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    private companion object {
        const val SERVICE = "urn:schemas-upnp-org:service:ContentDirectory:1"
    }
}

/** A file in a listing: [flags] as the lister sets them, size in bytes, modification time, name and extension. */
class FileEntry(val flags: Int, val size: Long, val modified: Long, val name: String, val extension: String)

/** A directory's listing: subdirectory names (ending in "/"; an empty entry ends the list) and files. */
class DirectoryListing(val dirs: List<String>, val files: List<FileEntry>)

/** Where the items of a DIDL listing are sent on. */
typealias SyncChannel = SendChannel<Any>

/** What a UPnP item holds. */
enum class MediaKind { VIDEO, AUDIO, IMAGE, TEXT, UNKNOWN }

/** A UPnP container as sent on to the sync channel. */
data class ContainerInfo(val id: String?, val title: String?, val parentId: String?)

/** A UPnP item with its kind and resources, as sent on to the sync channel. */
data class ItemInfo(val id: String?, val title: String?, val parentId: String?, val kind: MediaKind, val resources: List<ResourceInfo>)

/** One resource of an item: its stream parameters and URL. */
data class ResourceInfo(
    val bitrate: Long,
    val kind: MediaKind,
    val bitsPerSample: Long,
    val duration: String?,
    val sampleFrequency: Long,
    val size: Long,
    val url: String?,
)
