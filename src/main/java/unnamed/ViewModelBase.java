/*
 * ViewModel base whose subclasses must take a list of device models.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.List;

public abstract class ViewModelBase extends ViewModel {
    public abstract void setDeviceModels(List deviceModels);
}
