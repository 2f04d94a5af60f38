/*
 * Narrows both getDataBinder results to ViewDataBinding; subclasses name dependent mappers by
 * overriding collectDependencies, whose list getMappers returns, empty by default.
 */
package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** BinderMapper whose dependencies come from collectDependencies. */
public abstract class DataBinderMapper extends BinderMapper {
    @Override
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);

    @Override
    public abstract ViewDataBinding getDataBinder(View[] views, int layoutId);

    public List collectDependencies() {
        return Collections.emptyList();
    }

    @Override
    public List getMappers() {
        return collectDependencies();
    }
}
