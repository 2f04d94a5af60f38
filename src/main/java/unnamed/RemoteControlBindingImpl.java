package unnamed;

import android.view.View;

/** The remote control's binding with its view model variable. */
public abstract class RemoteControlBindingImpl extends RemoteControlBinding {
    public RemoteControlViewModel viewModel;

    protected RemoteControlBindingImpl(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    /** The layout reads nothing from the view model, so there is nothing to observe. */
    public void registerViewModel(RemoteControlViewModel viewModel) {
    }
}
