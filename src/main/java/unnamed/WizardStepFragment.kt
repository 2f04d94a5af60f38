/*
 * Base of wizard steps that share one profile under construction through an activity-scoped
 * DataViewModel. When a step's view is created it fills its views from that profile and then
 * refreshes the Next state; each text change refreshes it again through the TextWatcher callbacks.
 * goNext stores createProfile's result in the shared model, then navigates by the toolbar config
 * or, when there is none, inserts the profile on the IO dispatcher and finishes the activity.
 */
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

/** A wizard step; Next follows getToolbarConfig(), or without one saves the profile and closes. */
abstract class WizardStepFragment : Fragment(), TextWatcher {
    lateinit var dataViewModel: ViewModelBase

    abstract fun getStepNumber(): Int
    abstract fun getToolbarConfig(): ToolbarConfig?
    abstract fun bindProfile()
    open fun createProfile(): Profile = getProfile()
    open fun updateNextState() {}

    fun getProfile(): Profile = (dataViewModel as DataViewModel).profile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity gives every step the same DataViewModel, so the profile carries
        // over from step to step.
        dataViewModel = ViewModelProvider(requireActivity())[DataViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindProfile()
        updateNextState()
    }

    fun goNext() {
        val profile = createProfile()
        (dataViewModel as DataViewModel).profile = profile
        // A null config marks the last step, which saves the profile instead of navigating.
        val action = getToolbarConfig()
        if (action != null) return NavHostFragment.findNavController(this).navigate(action)
        val activity = requireActivity()
        activity.lifecycleScope.launch {
            // The insert runs on the IO dispatcher, and finish runs only after it returns.
            withContext(Dispatchers.IO) { AppContainer.appComponent.profileRepositoryProvider.get().insert(profile) }
            activity.finish()
        }
    }

    fun goBack() {
        NavHostFragment.findNavController(this).popBackStack()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = updateNextState()
}
