package unnamed;

import android.view.View;

/** Binding of the wizard's step 3, which holds only the step buttons. */
public abstract class Step3Binding extends BaseBinding {
    public WizardStepIncludeBinding navigation;

    protected Step3Binding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
