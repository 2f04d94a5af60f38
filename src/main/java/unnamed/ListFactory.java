package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A fixed list in the array's order. */
public final class ListFactory {
    public static List of(Object[] items) {
        return Collections.unmodifiableList(Arrays.asList(items));
    }
}
