package unnamed;

/** Where a decoder reads its value from. */
public interface DataSource {
}
