package unnamed

import androidx.lifecycle.MutableLiveData

/** The running configuration; [data] tells observers when the active profile changes. */
interface AppConfig {
    val data: Data

    class Data {
        /** Holds the active profile; set again on every change. */
        val changes = MutableLiveData<Profile?>()
    }
}
