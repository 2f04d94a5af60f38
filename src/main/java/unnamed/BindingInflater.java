package unnamed;

/** DataBindingUtil under the name some callers use. */
public final class BindingInflater extends DataBindingUtil {
    private BindingInflater() {
    }
}
