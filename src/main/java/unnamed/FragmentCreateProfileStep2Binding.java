/*
 * Binding for the second profile-wizard step, whose only view field is the included wizard-button
 * bar, bound as partial_wizard_buttons through the registered lambda.
 */
package unnamed;

import android.view.View;

import com.telvovia.stbemu.R;

public class FragmentCreateProfileStep2Binding extends Step2Binding {
    public static final IncludedLayouts includes = new IncludedLayouts()
            .add(R.id.navigation, 1, view -> DataBindingUtil.bind(view, R.layout.partial_wizard_buttons));

    public FragmentCreateProfileStep2Binding(Object component, View root, WizardStepIncludeBinding navigation) {
        super(component, root, 0);
        this.navigation = navigation;
    }
}
