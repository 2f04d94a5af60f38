package unnamed;

/** Kotlin's null checks under their short names. */
public final class IX {
    public static void d(Object value) {
        NullChecks.checkNotNull(value);
    }

    public static void g(Object value, String name) {
        NullChecks.checkNotNullParameter(value, name);
    }
}
