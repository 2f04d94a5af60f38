package unnamed;

/**
 * The value of one group of a DualStateSnapshot; implementations decide equality.
 */
public interface Value {
}
