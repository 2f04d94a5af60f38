package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * State that the create-profile wizard's steps share for one wizard activity: the device models
 * loaded on the first step, and the profile being built, which each step's Next replaces with its
 * own edited copy.
 */
public final class DataViewModel extends ViewModelBase {
    public final MutableLiveData<List> liveData = new MutableLiveData<>();
    public Profile profile = new Profile();

    @Override
    public void setDeviceModels(List deviceModels) {
        liveData.setValue(deviceModels);
    }
}
