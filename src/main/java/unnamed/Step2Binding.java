package unnamed;

import android.view.View;

/** Binding of the wizard's step 2, which holds only the step buttons. */
public abstract class Step2Binding extends BaseBinding {
    public WizardStepIncludeBinding navigation;

    protected Step2Binding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
