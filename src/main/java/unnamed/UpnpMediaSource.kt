/*
 * Browses a UPnP ContentDirectory service over SOAP and describes media entries with plain data
 * classes. list starts at the root container "0" and, for each path segment, finds a child
 * container with that exact title and browses into it. browse posts one Browse request and parses
 * the DIDL-Lite result into containers followed by items.
 */
package unnamed

import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory
import org.jupnp.support.contentdirectory.DIDLParser
import org.jupnp.support.model.DIDLObject
import org.jupnp.support.model.container.Container

interface MediaSource

/** ContentDirectory of a UPnP media server at its control URL; a path is container titles from the root "0". */
class UpnpMediaSource(private val controlUrl: URL) : MediaSource {

    fun list(path: Array<String>): List<DIDLObject> {
        var objects = browse("0")
        for (name in path) {
            // Takes the first container with an exactly equal title; a missing segment ends the
            // walk with FileNotFoundException naming the whole path, such as Music/Rock.
            val container = objects.firstOrNull { it is Container && it.title == name }
                ?: throw FileNotFoundException(path.joinToString("/"))
            objects = browse(container.id)
        }
        return objects
    }

    private fun browse(objectId: String): List<DIDLObject> {
        // Escapes & before < so the ampersands added for < are not escaped a second time; the id
        // goes into XML text.
        val id = objectId.replace("&", "&amp;").replace("<", "&lt;")
        val body = """<?xml version="1.0"?><s:Envelope xmlns:s="http://schemas.xmlsoap.org/soap/envelope/"><s:Body>""" +
            """<u:Browse xmlns:u="$SERVICE"><ObjectID>$id</ObjectID><BrowseFlag>BrowseDirectChildren</BrowseFlag>""" +
            """<Filter>*</Filter><StartingIndex>0</StartingIndex><RequestedCount>0</RequestedCount><SortCriteria/></u:Browse></s:Body></s:Envelope>"""
        val connection = controlUrl.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            // Connect and read are bounded at 5 and 10 seconds, so a silent server ends in a
            // timeout exception instead of hanging.
            connection.connectTimeout = 5000
            connection.readTimeout = 10000
            connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"")
            connection.setRequestProperty("SOAPACTION", "\"$SERVICE#Browse\"")
            // toByteArray encodes in UTF-8, matching the charset declared in Content-Type.
            connection.outputStream.use { it.write(body.toByteArray()) }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("Browse failed: HTTP ${connection.responseCode}")
            }
            val envelope = connection.inputStream.use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it) }
            // The DIDL-Lite document arrives as escaped text inside the Result element, so
            // textContent yields the raw XML for DIDLParser.
            val result = envelope.getElementsByTagName("Result").item(0)?.textContent
                ?: throw IOException("Browse response has no Result")
            val didl = DIDLParser().parse(result)
            // Containers come before items, whatever order the server sent them in.
            return didl.containers + didl.items
        } finally {
            // Runs on success and on every thrown exception, releasing the connection.
            connection.disconnect()
        }
    }

    private companion object {
        const val SERVICE = "urn:schemas-upnp-org:service:ContentDirectory:1"
    }
}

class FileEntry(val flags: Int, val size: Long, val modified: Long, val name: String, val extension: String)

/** Subdirectories (ending in "/", closed by an empty entry) and files. */
class DirectoryListing(val dirs: List<String>, val files: List<FileEntry>)

enum class MediaKind { VIDEO, AUDIO, IMAGE, TEXT, UNKNOWN }

data class ContainerInfo(val id: String?, val title: String?, val parentId: String?)

data class ItemInfo(val id: String?, val title: String?, val parentId: String?, val kind: MediaKind, val resources: List<ResourceInfo>)

data class ResourceInfo(
    val bitrate: Long,
    val kind: MediaKind,
    val bitsPerSample: Long,
    val duration: String?,
    val sampleFrequency: Long,
    val size: Long,
    val url: String?,
)
