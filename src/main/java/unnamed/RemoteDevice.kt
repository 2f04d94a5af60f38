package unnamed

/** How this device presents itself to phones. */
class RemoteDevice(val name: String, val label: String, val shortId: String) {
    fun describe(): String = "$name\n$label: $shortId"
}
