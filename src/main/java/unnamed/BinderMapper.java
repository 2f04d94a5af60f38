package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class BinderMapper {
    /** The binding for a root inflated from layoutId, or null when the layout is not this mapper's. */
    public abstract LayoutBinding getDataBinder(View view, int layoutId);

    /** The binding for a merge layout's root views, or null when the layout is not this mapper's. */
    public abstract LayoutBinding getDataBinder(View[] views, int layoutId);

    public List getMappers() {
        return Collections.emptyList();
    }
}
