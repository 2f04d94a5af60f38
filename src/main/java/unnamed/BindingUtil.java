package unnamed;

/** DataBindingUtil under the name some callers use. */
public final class BindingUtil extends DataBindingUtil {
    private BindingUtil() {
    }
}
