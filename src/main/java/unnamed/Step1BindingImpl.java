package unnamed;

import android.view.View;

/** Shows the profile's name and portal URL; dirty bit 2 is the profile. */
public abstract class Step1BindingImpl extends Step1Binding {
    public Profile profile;

    protected Step1BindingImpl(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    @Override
    protected void executeBindings(long flags) {
        if ((flags & 2L) != 0L) {
            nameEditText.setText(profile != null ? profile.getName() : null);
            urlEditText.setText(profile != null ? profile.getPortalUrl() : null);
        }
    }
}
