package unnamed

import android.view.KeyEvent
import android.view.View
import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import com.telvovia.stb.emu.core.ui.impl.QuickMenuButton
import com.telvovia.stb.emu.core.ui.impl.QuickMenuListButton
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fills the dynamic list with the rows (read on IO); choosing a row or going left returns to the button. */
class ToggleListContinuation(
    completion: Continuation<*>?,
    private val action: MenuAction,
    private val activity: ActivityQuickMenu,
    private val button: QuickMenuButton
) {
    suspend fun invoke() {
        val rows = withContext(Dispatchers.IO) { action.loadRows() }
        // A load that ends after focus moved to another list button leaves that button's list alone.
        if (!button.isFocused) return
        val list = activity.binding.dynamicList
        val container = list.binding.root
        container.removeAllViews()
        for (row in rows) {
            val item = QuickMenuListButton(activity, null)
            item.text = row.label
            item.isSelected = row.selected
            item.setOnClickListener {
                row.choose.run()
                backToButton()
            }
            item.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    backToButton()
                    true
                } else {
                    false
                }
            }
            container.addView(item)
        }
        list.visibility = View.VISIBLE
    }

    private fun backToButton() {
        button.isActivated = false
        button.requestFocus()
    }
}
