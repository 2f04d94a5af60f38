package unnamed

// Owner of a page viewport (the portal web view's host)
interface ViewportController

// A page viewport, as its meta tag text gives it ("width=1280, height=720")
class ViewportSpec(val values: Map<String, String>)

// Reads viewport meta text into the asked type; null for blank text
object ViewportParser {
    @JvmStatic fun parse(owner: ViewportController, text: String, type: Class<*>): Any? {
        if (text.isBlank()) {
            return null
        }
        val values = text.split(',').map { it.split('=', limit = 2) }.filter { it.size == 2 }
            .associate { it[0].trim() to it[1].trim() }
        return type.cast(ViewportSpec(values))
    }
}
