package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps one module's layouts to their binding classes. getMappers names the mappers of the modules
 * this one depends on; DataBindingUtil asks each of them in turn.
 */
public abstract class BinderMapper {
    /** The binding for a root inflated from layoutId, or null when the layout is not this mapper's. */
    public abstract LayoutBinding getDataBinder(View view, int layoutId);

    /** The binding for a merge layout's root views, or null when the layout is not this mapper's. */
    public abstract LayoutBinding getDataBinder(View[] views, int layoutId);

    public List getMappers() {
        return Collections.emptyList();
    }
}
