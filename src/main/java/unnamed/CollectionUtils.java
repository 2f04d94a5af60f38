package unnamed;

import java.util.Collection;

public final class CollectionUtils {
    /** The size of a collection, else the default, as a capacity hint. */
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
