/*
 * Builds the rows of the quick menu's lists, with kind choosing the list; any kind outside 0 to 3
 * gives the aspect ratio rows. Each row carries a label, whether it is the current choice, and an
 * action that applies it. Profiles save the chosen id and reload the portal, players switch and
 * store the player id, tracks are selected on the current player, and aspect ratios go through
 * chooseAspectRatio. The rows come from the activity's injected stores, cast to their concrete
 * types.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Rows of the profile (0), player (1), audio (2), subtitle (3) and aspect ratio (4) lists. */
class ListLoader(private val activity: ActivityQuickMenu, private val kind: Int) : MenuAction {

    override fun loadRows(): List<MenuRow> = when (kind) {
        0 -> profileRows()
        1 -> playerRows()
        2 -> audioRows()
        3 -> subtitleRows()
        else -> aspectRatioRows()
    }

    private fun profileRows(): List<MenuRow> {
        val store = activity.settingsStore as SettingsStore
        val activeId = store.data.profileId
        return activity.profileStore.getAll().map { profile ->
            MenuRow(profile.name, profile.id == activeId) {
                // The settings are saved on the IO dispatcher. The portal reload is launched on
                // Main only after the save has returned.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    val settings = store.data
                    settings.profileId = profile.id
                    store.writer.save(settings)
                    launch(Dispatchers.Main) { (activity.audioTrackStore as PortalController).loadPortal() }
                }
            }
        }
    }

    private fun playerRows(): List<MenuRow> {
        val manager = activity.mediaPlayerHelper as PlayerManager
        // Rows follow the sorted player ids, not the map's own order. A row is current when its id
        // equals the manager's playerId.
        return PlayerManager.players.entries.sortedBy { it.key }.map { (id, entry) ->
            MenuRow(activity.getString(entry.nameResId), id == manager.playerId) {
                manager.setPlayer(manager.selectPlayer(id))
                activity.lifecycleScope.launch(Dispatchers.IO) { manager.persistPlayerId() }
            }
        }
    }

    private fun player(): BasePlayer = (activity.mediaPlayerHelper as PlayerManager).player()

    private fun audioRows(): List<MenuRow> {
        val player = player()
        val current = player.audioTrack
        // A track is current when its index equals player.audioTrack, so a negative current value
        // marks no row.
        return player.audioTracks.mapIndexed { index, label ->
            MenuRow(label, index == current) { player.selectAudioTrack(index) }
        }
    }

    private fun subtitleRows(): List<MenuRow> {
        val player = player()
        val current = player.subtitleTrack
        // The Off row comes first, is marked when the current subtitle track is negative, and
        // selects -1. Track rows keep their own indexes, so list position 1 is track 0.
        val off = MenuRow(activity.getString(com.telvovia.stbemu.R.string.quick_menu_subtitles_off), current < 0) {
            player.selectSubtitleTrack(-1)
        }
        return listOf(off) + player.subtitleTracks.mapIndexed { index, label ->
            MenuRow(label, index == current) { player.selectSubtitleTrack(index) }
        }
    }

    private fun aspectRatioRows(): List<MenuRow> {
        val player = player()
        val current = player.surfaceMode
        return ActivityQuickMenu.surfaceModes.map { mode ->
            mode as SurfaceMode
            MenuRow(mode.label, mode == current) { chooseAspectRatio(activity, mode) }
        }
    }

    companion object {
        /** Sets the player's surface mode and saves it as settings.aspectRatio, which each portal load applies again. */
        fun chooseAspectRatio(activity: ActivityQuickMenu, mode: SurfaceMode) {
            (activity.mediaPlayerHelper as PlayerManager).player().surfaceMode = mode
            val store = activity.settingsStore as SettingsStore
            // The mode's ordinal is what gets stored, so a saved value keeps its meaning only
            // while SurfaceMode's constants stay in the same order.
            store.data.aspectRatio = mode.ordinal
            // Only the save runs on IO. The player and the in-memory setting change at once on the
            // calling thread.
            activity.lifecycleScope.launch(Dispatchers.IO) { store.writer.save(store.data) }
        }
    }
}
