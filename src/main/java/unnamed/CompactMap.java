package unnamed;

/** The array map a ValueCollection views. */
public class CompactMap<K, V> extends CompactMapBase<K, V> {
}
