package unnamed

/** Display resolution values that are not a "WxH" size. */
enum class ScreenResolution {
    /** Use the device's own resolution. */
    ResolutionSystem;

    fun key(): String = "system"
}
