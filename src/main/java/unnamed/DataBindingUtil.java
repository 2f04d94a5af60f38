/*
 * Keeps a registry of binding mappers, filled when the class loads with the app mapper and,
 * recursively, the mappers it depends on. bind asks each mapper in registration order and returns
 * the first binding found; inflate and setContentView create the views and then bind the new root.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Inflates layouts and binds them through the app's mapper and its dependencies. */
public class DataBindingUtil {
    private static final List<BinderMapper> MAPPERS = new ArrayList<>();

    static {
        addMapper(new com.lannoren.DataBinderMapperImpl());
    }

    protected DataBindingUtil() {
    }

    private static void addMapper(BinderMapper mapper) {
        for (BinderMapper known : MAPPERS) {
            // Mappers are deduplicated by class, so a dependency named by several mappers, or in a
            // cycle, is added once and the recursion ends.
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        MAPPERS.add(mapper);
        for (Object dependency : mapper.getMappers()) {
            addMapper((BinderMapper) dependency);
        }
    }

    /** null when no mapper knows layoutId. */
    public static LayoutBinding bind(View root, int layoutId) {
        for (BinderMapper mapper : MAPPERS) {
            LayoutBinding binding = mapper.getDataBinder(root, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public static LayoutBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            // When attaching, inflate returns the parent, so the new root is taken as the parent's
            // last child.
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(view, layoutId);
    }

    public static LayoutBinding setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bind(content.getChildAt(content.getChildCount() - 1), layoutId);
    }
}
