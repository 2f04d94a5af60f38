/*
 * Adds a linear search by value to SimpleArrayMap.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

import java.util.Objects;

/** SimpleArrayMap that also finds entries by value. */
public class CompactMapBase<K, V> extends SimpleArrayMap<K, V> {

    /**
     * Scans in index order with null-safe equality and returns the first match, or -1.
     */
    public int indexOf(Object value) {
        for (int i = 0; i < size(); i++) {
            if (Objects.equals(valueAt(i), value)) {
                return i;
            }
        }
        return -1;
    }

    public V elementAt(int index) {
        return valueAt(index);
    }
}
