package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/** What the wizard's steps share: the device models and the profile being built. */
public final class DataViewModel extends ViewModelBase {
    public final MutableLiveData<List> liveData = new MutableLiveData<>();
    public Profile profile = new Profile();

    @Override
    public void setDeviceModels(List deviceModels) {
        liveData.setValue(deviceModels);
    }
}
