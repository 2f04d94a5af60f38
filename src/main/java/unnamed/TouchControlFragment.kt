/*
 * Inflates the touch-control layout and wires its single button to open another overlay through
 * the app-wide GUI manager.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.telvovia.stbemu.R

// The first overlay: one button over the portal that opens the on-screen remote control
class TouchControlFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate(inflater, R.layout.touch_control_fragment, container, false) as TouchControlFragmentBinding
        binding.touchButton.setOnClickListener {
            // Looked up again on each click from the app component's provider; the cast requires
            // it to be an OverlayGuiManager.
            val guiManager = AppContainer.appComponent.guiManagerProvider.get() as OverlayGuiManager
            // Index 1 picks the second registered creator.
            guiManager.show(guiManager.creators[1], true)
        }
        return binding.root
    }
}
