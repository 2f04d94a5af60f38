package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Fixed lists from arrays, in the array's order. */
public final class ListFactory {
    private ListFactory() {
    }

    public static List of(Object[] items) {
        return Collections.unmodifiableList(Arrays.asList(items));
    }
}
