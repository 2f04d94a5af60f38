/*
 * Same Next/Back routing as Step2ClickListener, under the step 3 name.
 */
package unnamed;

public final class Step3ClickListener extends Step2ClickListener {
    public Step3ClickListener(WizardStepFragment fragment, int action) {
        super(fragment, action);
    }
}
