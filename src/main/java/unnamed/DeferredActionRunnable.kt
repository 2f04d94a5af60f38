/*
 * Runs a deferred action on an ItemAdapter, chosen by kind. Most kinds subscribe an ItemObserver
 * to the config data changes, and kind 2 registers a receiver instead.
 */
package unnamed

import com.telvovia.stbemu.activities.MainActivity

class DeferredActionRunnable(
    val owner: ItemAdapter,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> owner.observe(
                owner.config.data.changes,
                ItemObserver(owner, 0)
            )
            // Kind 1 maps to observer kind 2, not 1, while the else branch uses observer kind 1.
            1 -> owner.observe(
                owner.config.data.changes,
                ItemObserver(owner, 2)
            )
            2 -> {
                // Throws ClassCastException if the adapter's context is not a MainActivity.
                val activity = owner.getContext() as MainActivity
                ReceiverRegistrar.register(activity, MainActivityAction(activity, 0))
            }
            3 -> owner.observe(
                owner.config.data.changes,
                ItemObserver(owner, 3)
            )
            else -> owner.observe(
                owner.config.data.changes,
                ItemObserver(owner, 1)
            )
        }
    }
}
