package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks an array map slot by slot: part 0 gives keys, part 1 values. remove drops the entry
 * last returned from the map.
 */
public final class CompactMapIterator implements Iterator<Object> {
    private final CompactMapBase<?, ?> map;
    private final int part;
    private int index;
    private boolean canRemove;

    public CompactMapIterator(CompactMapBase<?, ?> map, int part) {
        this.map = map;
        this.part = part;
    }

    @Override
    public boolean hasNext() {
        return index < map.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object result = part == 0 ? map.keyAt(index) : map.valueAt(index);
        index++;
        canRemove = true;
        return result;
    }

    @Override
    public void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        index--;
        map.removeAt(index);
        canRemove = false;
    }
}
