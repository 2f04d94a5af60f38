package unnamed

import android.util.Size

/** The size of the emulated box's screen, from the profile's display resolution. */
class DisplayConfig {
    var size: Size = Size(1280, 720)
}
