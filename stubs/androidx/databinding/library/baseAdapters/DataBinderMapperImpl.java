// Stands in for the mapper of androidx.databinding:databinding-adapters (the library's binding
// adapters module). The served class extends androidx.databinding.DataBinderMapper, not this app's
// mapper type, and maps no layouts of this app, so an empty mapper takes its place.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import unnamed.DataBinderMapper;
import unnamed.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(View[] views, int layoutId) {
        return null;
    }
}
