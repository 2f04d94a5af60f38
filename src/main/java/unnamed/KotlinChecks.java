package unnamed;

/** Kotlin's null checks under another name. */
public final class KotlinChecks {
    public static boolean areEqual(Object a, Object b) {
        return NullChecks.areEqual(a, b);
    }

    public static void checkNotNullValue(Object value, String expression) {
        NullChecks.checkNotNullExpressionValue(value, expression);
    }
}
