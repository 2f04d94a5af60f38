package unnamed;

import java.util.Iterator;

/** Iterates an array map's keys (part 0) or values (part 1); remove drops the last entry returned. */
public final class CompactMapIterator implements Iterator<Object> {
    private final CompactMapBase<?, ?> map;
    private final int part;
    private int index;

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
        Object result = part == 0 ? map.keyAt(index) : map.valueAt(index);
        index++;
        return result;
    }

    @Override
    public void remove() {
        map.removeAt(--index);
    }
}
