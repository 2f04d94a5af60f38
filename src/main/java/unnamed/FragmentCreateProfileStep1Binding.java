/*
 * Binding for the first profile-wizard step, holding the device spinner, the URL and name fields
 * and the included wizard-button bar.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.telvovia.stbemu.R;

public class FragmentCreateProfileStep1Binding extends Step1BindingImpl {
    /**
     * The navigation include is registered with a lambda that binds its view as
     * partial_wizard_buttons through DataBindingUtil.
     */
    public static final IncludedLayouts includes = new IncludedLayouts()
            .add(R.id.navigation, 3, view -> DataBindingUtil.bind(view, R.layout.partial_wizard_buttons));
    /**
     * Empty, so this layout registers no extra views with ids.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public FragmentCreateProfileStep1Binding(Object component, View root, WizardStepIncludeBinding navigation,
                                             Spinner deviceSpinner, EditText urlEditText, EditText nameEditText) {
        super(component, root, 0);
        this.navigation = navigation;
        this.deviceSpinner = deviceSpinner;
        this.urlEditText = urlEditText;
        this.nameEditText = nameEditText;
    }
}
