package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListSlices {
    /** The first n elements, as a new list. */
    public static List take(int n, List list) {
        return new ArrayList(list.subList(0, Math.min(n, list.size())));
    }

    /** A copy of the items, for an adapter to show. */
    public static List toDisplayList(Iterable items) {
        List result = new ArrayList();
        for (Object item : items) {
            result.add(item);
        }
        return result;
    }
}
