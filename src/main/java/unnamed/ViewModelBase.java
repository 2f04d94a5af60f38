package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.List;

/** View model of the create-profile wizard, as its steps see it. */
public abstract class ViewModelBase extends ViewModel {
    public abstract void setDeviceModels(List deviceModels);
}
