package unnamed;

/** DataBindingUtil under the name some callers use. */
public final class BindingUtils extends DataBindingUtil {
    private BindingUtils() {
    }
}
