package unnamed;

import android.view.View;

import com.telvovia.stbemu.wizards.CreateProfileStep2Fragment;

/** The second wizard step's buttons: action 0 is Next, 1 is Back. */
public final class Step2ClickListener implements View.OnClickListener {
    private final CreateProfileStep2Fragment fragment;
    private final int action;

    public Step2ClickListener(CreateProfileStep2Fragment fragment, int action) {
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
