/*
 * Turns a DIDL listing into plain records and sends them into a channel: every container first,
 * then every item, and then the channel is closed. Each item's resources carry the item's
 * category, and their numeric fields are widened to Long.
 */
package unnamed

import kotlinx.coroutines.channels.SendChannel
import org.jupnp.support.model.DIDLContent
import org.jupnp.support.model.item.AudioItem
import org.jupnp.support.model.item.ImageItem
import org.jupnp.support.model.item.TextItem
import org.jupnp.support.model.item.VideoItem

private suspend fun syncContainerItems(
    didl: DIDLContent,
    channel: SendChannel<Any>,
) {
    didl.containers.map { container ->
        ContainerInfo(container.id, container.title, container.parentID)
    }.forEach { container ->
        channel.send(container)
    }

    // The category is picked once per item from its runtime type, so all resources of a VideoItem
    // are tagged VIDEO.
    didl.items.map { item ->
        val category = when (item) {
            is VideoItem -> MediaKind.VIDEO
            is AudioItem -> MediaKind.AUDIO
            is ImageItem -> MediaKind.IMAGE
            is TextItem -> MediaKind.TEXT
            else -> MediaKind.UNKNOWN
        }

        ItemInfo(
            item.id,
            item.title,
            item.parentID,
            category,
            item.resources.map { res ->
                ResourceInfo(
                    res.bitrate.toLong(),
                    category,
                    res.bitsPerSample.toLong(),
                    res.duration,
                    res.sampleFrequency.toLong(),
                    res.size.toLong(),
                    res.value,
                )
            },
        )
    }.forEach { item ->
        channel.send(item)
    }

    // A null cause closes the channel normally; a throwing send ends the function before this
    // runs.
    channel.close(null)
}
