package unnamed;

/** StringUtil under the name the quick-menu module's mapper uses. */
public final class StringUtils extends StringUtil {
    private StringUtils() {
    }
}
