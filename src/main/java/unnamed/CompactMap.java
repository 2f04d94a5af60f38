package unnamed;

/**
 * The array map that ValueCollection views.
 */
public class CompactMap<K, V> extends CompactMapBase<K, V> {
}
