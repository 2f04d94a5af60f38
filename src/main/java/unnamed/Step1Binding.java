package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

/** Binding of the wizard's first step: profile name, portal URL, device model and the step buttons. */
public abstract class Step1Binding extends BaseBinding {
    public WizardStepIncludeBinding navigation;
    public Spinner deviceSpinner;
    public EditText nameEditText;
    public EditText urlEditText;

    protected Step1Binding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
