package unnamed;

import android.view.View;
import android.widget.Button;

/** Binding of the back/next buttons that every wizard step includes. */
public abstract class WizardStepIncludeBinding extends LayoutBinding {
    public Button backButton;
    public Button nextButton;

    protected WizardStepIncludeBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
