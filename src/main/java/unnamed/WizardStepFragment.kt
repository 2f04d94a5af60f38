package unnamed

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A step of the create-profile wizard. The steps of one wizard share a [DataViewModel] that holds
 * the profile being built. Next stores the step's [createProfile] there and follows the step's
 * [ToolbarConfig] action; the last step has none, so its Next saves the profile to the database and
 * closes the wizard. Text edits re-check whether Next may be pressed.
 */
abstract class WizardStepFragment : Fragment(), TextWatcher {
    lateinit var dataViewModel: ViewModelBase

    abstract fun getStepNumber(): Int

    abstract fun getToolbarConfig(): ToolbarConfig?

    /** Shows the shared profile in the step's views. */
    abstract fun bindProfile()

    /** The shared profile with this step's edits applied. */
    open fun createProfile(): Profile = getProfile()

    /** Enables or disables Next from the step's input. */
    open fun updateNextState() {}

    fun getProfile(): Profile = (dataViewModel as DataViewModel).profile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataViewModel = ViewModelProvider(requireActivity())[DataViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindProfile()
        updateNextState()
    }

    fun goNext() {
        val profile = createProfile()
        (dataViewModel as DataViewModel).profile = profile
        val action = getToolbarConfig()
        if (action != null) {
            NavHostFragment.findNavController(this).navigate(action)
            return
        }
        val activity = requireActivity()
        activity.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                AppContainer.appComponent.profileRepositoryProvider.get().insert(profile)
            }
            activity.finish()
        }
    }

    fun goBack() {
        NavHostFragment.findNavController(this).popBackStack()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        updateNextState()
    }
}
