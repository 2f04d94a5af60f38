/*
 * Base of the view binding classes: it holds the root view and a set of dirty flags, and it can
 * walk a view tree into an array of slots. mapBindings puts a root tagged layout/ in slot 0. It
 * places other views by their binding_N tag or, through viewsWithIds, by their id, and it hands
 * included layouts to their binders. invalidateAll marks every flag dirty. requestRebind clears
 * the flags under the lock and then calls executeBindings, which does nothing here.
 */
package unnamed;

import android.os.Build;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/** Base of the binding classes: slot 0 is the root, binding_N tags, viewsWithIds and includes fill the others. */
public abstract class LayoutBinding {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    public final View root;
    public long dirtyFlags;
    public LayoutBinding containingBinding;

    /**
     * component and localFieldCount are accepted but not kept.
     */
    protected LayoutBinding(Object component, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public interface IncludeBinder {
        LayoutBinding bind(View view);
    }

    /** Included layouts by the id of the include's root. */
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
        // count must be greater than every slot number named by the tags, viewsWithIds and
        // includes, or the assignment throws ArrayIndexOutOfBoundsException.
        Object[] bindings = new Object[count];
        mapBindings(root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, IncludedLayouts includes,
                                    SparseIntArray viewsWithIds, boolean isRoot) {
        int id = view.getId();
        // An include's root is bound as a whole and its children are not walked, so their tags
        // never reach this array. The tree root is never treated as an include.
        if (!isRoot && includes != null && includes.slots.indexOfKey(id) >= 0) {
            bindings[includes.slots.get(id)] = includes.binders.get(id).bind(view);
            return;
        }
        Object tag = view.getTag();
        // Only a root with a layout/ tag fills slot 0, and it then skips the binding_ and id
        // checks.
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout/")) {
            bindings[0] = view;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            // For example, the tag binding_3 puts the view at index 3. A suffix that is not a
            // number throws NumberFormatException.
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

    public void setRootTag(View view) {
        view.setTag(BindingIds.dataBinding, this);
    }

    public void invalidateAll() {
        synchronized (this) {
            // -1 sets all 64 bits, so every expression counts as dirty.
            dirtyFlags = -1L;
        }
        requestRebind();
    }

    /** Applies the dirty expressions at once. */
    public void requestRebind() {
        long flags;
        synchronized (this) {
            // The flags are read and cleared in one locked block, so a bit that another thread
            // sets afterwards waits for the next call instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if (flags != 0L) {
            executeBindings(flags);
        }
    }

    /** Sets the views from the expressions whose dirty bits are in flags. */
    protected void executeBindings(long flags) {
    }

    /** No property listeners are kept, so there is nobody to notify. */
    public void notifyPropertyChanged(int fieldId) {
    }
}
