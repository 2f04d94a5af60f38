package unnamed

/** How this device presents itself to phones: its name and its labelled short id. */
class RemoteDevice(val name: String, val label: String, val shortId: String) {
    fun describe(): String = "$name\n$label: $shortId"
}
