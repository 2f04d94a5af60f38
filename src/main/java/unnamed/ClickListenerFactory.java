/*
 * Picks a click's effect by kind: 0 forwards to the target as a listener unless it is null, 2
 * moves a wizard step on, 8 opens the mpv player settings from a fragment, 9 starts the profile
 * wizard; other kinds do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.telvovia.stbemu.activities.SettingsActivity;
import com.telvovia.stbemu.prefs.fragments.MpvPlayerSettingsFragment;
import com.telvovia.stbemu.wizards.CreateProfileWizardActivity;

/** One click listener for several buttons; the kind says what a click does with the target. */
public final class ClickListenerFactory implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListenerFactory(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                if (target != null) {
                    ((View.OnClickListener) target).onClick(view);
                }
                break;
            case 2:
                ((WizardStepFragment) target).goNext();
                break;
            case 8:
                SettingsActivity.open((Fragment) target, MpvPlayerSettingsFragment.class, null);
                break;
            case 9:
                Fragment fragment = (Fragment) target;
                fragment.startActivity(new Intent(fragment.requireContext(), CreateProfileWizardActivity.class));
                break;
            default:
                break;
        }
    }
}
