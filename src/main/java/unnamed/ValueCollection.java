/*
 * Collection view over the elements of a CompactMap: queries, iteration and removals read and
 * change the map itself through its index-based operations, so changes show on both sides, while
 * adding is unsupported. Bulk removals and array copies walk indices from 0 to size minus one
 * using elementAt and removeAt.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class ValueCollection implements Collection {

    public final CompactMap map;

    public ValueCollection(CompactMap map) {
        this.map = map;
    }

    @Override
    public boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    /**
     * An element is present when the map's indexOf finds it at a non-negative index.
     */
    @Override
    public boolean contains(Object obj) {
        return this.map.indexOf(obj) >= 0;
    }

    /**
     * An empty argument yields true.
     */
    @Override
    public boolean containsAll(Collection collection) {
        for (Object next : collection) {
            if (!this.contains(next)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    /**
     * Iteration is delegated to a CompactMapIterator over the same map, created with the argument
     * 1.
     */
    @Override
    public Iterator iterator() {
        return new CompactMapIterator(this.map, 1);
    }

    /**
     * Removes only the first match found by indexOf and reports whether one existed.
     */
    @Override
    public boolean remove(Object obj) {
        CompactMapBase entries = this.map;
        int index = entries.indexOf(obj);
        if (index >= 0) {
            entries.removeAt(index);
            return true;
        }

        return false;
    }

    /**
     * After a removal at i, both i and count step back so the element now at i is tested next; for
     * [a, b, c] with a and b to remove, a goes at i 0, then b is found at i 0 again, leaving [c].
     */
    @Override
    public boolean removeAll(Collection collection) {
        CompactMapBase entries = this.map;
        int count = entries.size();
        int i = 0;
        boolean changed = false;
        while (i < count) {
            if (collection.contains(entries.elementAt(i))) {
                entries.removeAt(i);
                --i;
                --count;
                changed = true;
            }

            ++i;
        }

        return changed;
    }

    /**
     * Uses the same index walk as removeAll, but removes the elements the argument does not
     * contain.
     */
    @Override
    public boolean retainAll(Collection collection) {
        CompactMapBase entries = this.map;
        int count = entries.size();
        int i = 0;
        boolean changed = false;
        while (i < count) {
            if (!collection.contains(entries.elementAt(i))) {
                entries.removeAt(i);
                --i;
                --count;
                changed = true;
            }

            ++i;
        }

        return changed;
    }

    @Override
    public int size() {
        return this.map.size();
    }

    /**
     * Copies the elements into a new Object array in index order.
     */
    @Override
    public Object[] toArray() {
        CompactMapBase entries = this.map;
        int count = entries.size();
        Object[] result = new Object[count];
        for (int i = 0; i < count; ++i) {
            result[i] = entries.elementAt(i);
        }
        return result;
    }

    /**
     * A too-small array is replaced by a new one of the same component type, sized to the count;
     * otherwise the elements fill it from slot 0 and, if room remains, slot count is set to null,
     * so length 5 with 3 elements fills slots 0 to 2, nulls slot 3 and leaves slot 4.
     */
    @Override
    public Object[] toArray(Object[] array) {

        CompactMapBase entries = this.map;
        int count = entries.size();
        if (array.length < count) {
            Object[] newArr = (Object[]) Array.newInstance(array.getClass().getComponentType(), count);
            int i;
            for (i = 0; i < count; i++) {
                newArr[i] = entries.elementAt(i);
            }

            return newArr;
        }
        else {
            int i;
            for (i = 0; i < count; ++i) {
                array[i] = entries.elementAt(i);
            }

            if (array.length > count) {
                array[count] = null;
            }

            return array;
        }
    }
}
