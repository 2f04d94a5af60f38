package unnamed;

/**
 * The key of one group of a DualStateSnapshot; implementations decide equality.
 */
public interface Key {
}
