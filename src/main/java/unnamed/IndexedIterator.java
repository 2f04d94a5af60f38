/*
 * Iterates a list from a start index, checking the list's current size on each hasNext and reading
 * elements with get; with start 2 over [a, b, c] it yields only c.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

/** Walks a list by index from a start index. */
public final class IndexedIterator implements Iterator<Object> {
    private final List<?> list;
    private int index;

    public IndexedIterator(List<?> list, int start) {
        this.list = list;
        this.index = start;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        return list.get(index++);
    }
}
