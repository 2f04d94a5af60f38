package unnamed

import org.jupnp.support.model.DIDLContent as DidlPayload
import org.jupnp.support.model.item.AudioItem as AudioEntry
import org.jupnp.support.model.item.ImageItem as ImageEntry
import org.jupnp.support.model.item.TextItem as TextEntry
import org.jupnp.support.model.item.VideoItem as VideoEntry

private suspend fun syncContainerItems(
    didl: DidlPayload,
    channel: SyncChannel,
) {
    // Every container is sent before any item.
    didl.containers.map { container ->
        ContainerInfo(container.id, container.title, container.parentID)
    }.forEach { container ->
        channel.send(container)
    }

    didl.items.map { item ->
        val category = when (item) {
            is VideoEntry -> MediaKind.VIDEO
            is AudioEntry -> MediaKind.AUDIO
            is ImageEntry -> MediaKind.IMAGE
            is TextEntry -> MediaKind.TEXT
            else -> MediaKind.UNKNOWN
        }

        // Each resource carries its item's category, and its numeric fields are widened to Long.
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

    // A null cause closes the channel normally. A failed send means this close is never reached.
    channel.close(null)
}
