package unnamed;

/** Checks values against an expected type and turns them into text. */
public interface ValueFormatter {
    String format(Object obj);

    boolean isValidType(Object obj);
}
