package unnamed;

import androidx.collection.SimpleArrayMap;

import java.util.Objects;

/**
 * Array map (androidx.collection's SimpleArrayMap) that can also look its entries up by value:
 * indexOf finds a value's slot, elementAt reads the value in a slot.
 */
public class CompactMapBase<K, V> extends SimpleArrayMap<K, V> {

    /** Slot of the first entry whose value equals value, or -1. */
    public int indexOf(Object value) {
        int count = size();
        for (int i = 0; i < count; i++) {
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
