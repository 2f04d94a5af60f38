package unnamed;

import android.os.Build;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of every data-binding class: holds the layout root, the dirty flags of the bound
 * expressions, and the binding that includes this one. {@link #mapBindings} collects a layout's
 * views into numbered slots: slot 0 is the root (tag {@code layout/<name>_0}), a view tagged
 * {@code binding_N} goes to slot N, a view whose id is in viewsWithIds goes to the slot stored for
 * that id, and an included layout goes to its slot as a binding, without its own views being
 * collected.
 */
public abstract class LayoutBinding {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    public final View root;
    public long dirtyFlags;
    public LayoutBinding containingBinding;

    protected LayoutBinding(Object component, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /** Binds an included layout's root view. */
    public interface IncludeBinder {
        LayoutBinding bind(View view);
    }

    /** The included layouts of one layout, keyed by the id of each include's root. */
    public static final class IncludedLayouts {
        final SparseIntArray slots = new SparseIntArray();
        final SparseArray<IncludeBinder> binders = new SparseArray<>();

        public IncludedLayouts add(int id, int slot, IncludeBinder binder) {
            slots.put(id, slot);
            binders.put(id, binder);
            return this;
        }
    }

    public static Object[] mapBindings(View root, int count, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[count];
        mapBindings(root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, IncludedLayouts includes,
                                    SparseIntArray viewsWithIds, boolean isRoot) {
        int id = view.getId();
        if (!isRoot && includes != null && includes.slots.indexOfKey(id) >= 0) {
            bindings[includes.slots.get(id)] = includes.binders.get(id).bind(view);
            return;
        }
        Object tag = view.getTag();
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout/")) {
            bindings[0] = view;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            bindings[Integer.parseInt(((String) tag).substring("binding_".length()))] = view;
        } else if (viewsWithIds != null && viewsWithIds.indexOfKey(id) >= 0) {
            bindings[viewsWithIds.get(id)] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** Records this binding on its root view under BindingIds.dataBinding. */
    public void setRootTag(View view) {
        view.setTag(BindingIds.dataBinding, this);
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = -1L;
        }
        requestRebind();
    }

    /**
     * An included binding rebinds through the binding that includes it; the outermost binding
     * applies its dirty expressions at once.
     */
    public void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
        } else {
            executePendingBindings();
        }
    }

    public void executePendingBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if (flags != 0L) {
            executeBindings(flags);
        }
    }

    /** Applies the bound expressions whose bits are set in flags; a layout without any does nothing. */
    protected void executeBindings(long flags) {
    }

    /**
     * Announces a changed bound property. No binding here listens to another's properties, so
     * there is nobody to tell; the owner follows with requestRebind.
     */
    public void notifyPropertyChanged(int fieldId) {
    }
}
