/*
 * Routes a wizard step's button clicks to its fragment, with the action code fixed per listener
 * instance.
 */
package unnamed;

import android.view.View;

/** A wizard step's buttons: action 0 is Next, 1 is Back. */
public class Step2ClickListener implements View.OnClickListener {
    private final WizardStepFragment fragment;
    private final int action;

    public Step2ClickListener(WizardStepFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Any action other than 0, not only 1, goes back.
        if (action == 0) {
            fragment.goNext();
        } else {
            fragment.goBack();
        }
    }
}
