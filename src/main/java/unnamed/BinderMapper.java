package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Maps one module's layouts to binding classes; getMappers lists the mappers it depends on. */
public abstract class BinderMapper {
    public abstract LayoutBinding getDataBinder(View view, int layoutId);

    public abstract LayoutBinding getDataBinder(View[] views, int layoutId);

    public List getMappers() {
        return Collections.emptyList();
    }
}
