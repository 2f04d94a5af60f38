package unnamed;

import android.view.View;

/** Shows the bound profile's name and portal URL in the two text fields. */
public abstract class Step1BindingImpl extends Step1Binding {
    /** Dirty bit of the profile variable. */
    static final long PROFILE_DIRTY = 2L;

    public Profile profile;

    protected Step1BindingImpl(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    @Override
    protected void executeBindings(long flags) {
        if ((flags & PROFILE_DIRTY) != 0L) {
            Profile bound = profile;
            nameEditText.setText(bound != null ? bound.getName() : null);
            urlEditText.setText(bound != null ? bound.getPortalUrl() : null);
        }
    }
}
