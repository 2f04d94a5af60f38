/*
 * Fills the inherited back and next button fields after building the superclass with zero local
 * fields. viewsWithIds is created empty.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

public class PartialWizardButtonsBinding extends WizardStepIncludeBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public PartialWizardButtonsBinding(Object component, View root, Button backButton, Button nextButton) {
        super(component, root, 0);
        this.backButton = backButton;
        this.nextButton = nextButton;
    }
}
