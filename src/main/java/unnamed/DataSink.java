package unnamed;

/** Where a decoder writes its value. */
public interface DataSink {
}
