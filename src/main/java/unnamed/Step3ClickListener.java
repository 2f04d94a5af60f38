package unnamed;

import android.view.View;

import com.telvovia.stbemu.wizards.CreateProfileStep3Fragment;

/** The third wizard step's buttons: action 0 is Finish, 1 is Back. */
public final class Step3ClickListener implements View.OnClickListener {
    private final CreateProfileStep3Fragment fragment;
    private final int action;

    public Step3ClickListener(CreateProfileStep3Fragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            fragment.goNext();
        } else {
            fragment.goBack();
        }
    }
}
