package unnamed;

/** String building for the binding mappers' messages. */
public class StringUtil {
    protected StringUtil() {
    }

    /** prefix followed by value, e.g. ("x", "Received: ") gives "Received: x". */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }
}
