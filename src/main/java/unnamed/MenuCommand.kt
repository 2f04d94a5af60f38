/*
 * Handles a click on a quick menu button, with kind choosing the command. Kinds 1 to 3 open other
 * screens. Kind 0 closes the menu with the OK button, and kind 4 closes it and toggles the soft
 * keyboard. Kind 5 moves the current player to the next audio track, and any higher kind moves it
 * to the next aspect ratio; both wrap around at the end.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import com.telvovia.stbemu.activities.ProfileArgs
import com.telvovia.stbemu.activities.SettingsActivity
import com.telvovia.stbemu.keymap.KeymapActivity
import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment

/** OK (0), settings (1), profile settings (2), key maps (3), keyboard (4), next audio track (5), next aspect ratio (6). */
class MenuCommand(private val activity: ActivityQuickMenu, private val kind: Int) : ClickAction {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.closeWith(RemoteButton.BTN_OK)
            1 -> activity.startActivity(Intent(activity, SettingsActivity::class.java))
            2 -> {
                // Without a current profile, the click does nothing.
                val profile = (activity.keyMapStore as AppConfigImpl).profile ?: return
                val intent = Intent(activity, SettingsActivity::class.java)
                intent.putExtra(SettingsActivity.EXTRA_FRAGMENT, MagPreferencesFragment::class.java.name)
                intent.putExtra(SettingsActivity.EXTRA_ARGS, ProfileArgs(profile.uuid))
                activity.startActivity(intent)
            }
            3 -> activity.startActivity(Intent(activity, KeymapActivity::class.java))
            4 -> {
                activity.finish()
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                @Suppress("DEPRECATION")
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
            5 -> {
                val player = (activity.mediaPlayerHelper as PlayerManager).player()
                val count = player.audioTracks.size
                if (count > 0) {
                    // Example: with 3 tracks and track 2 current, (2 + 1) % 3 selects track 0.
                    // With no tracks, nothing happens.
                    player.selectAudioTrack((player.audioTrack + 1) % count)
                }
            }
            else -> {
                val player = (activity.mediaPlayerHelper as PlayerManager).player()
                val modes = ActivityQuickMenu.surfaceModes
                // A current mode missing from the list gives indexOf -1, so the first mode is
                // chosen. The list must not be empty, because the modulo by size would throw.
                ListLoader.chooseAspectRatio(activity, modes[(modes.indexOf(player.surfaceMode) + 1) % modes.size] as SurfaceMode)
            }
        }
    }
}
