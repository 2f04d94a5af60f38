package unnamed;

/** A value in its encoded form; it is its own encoding. */
public abstract class EncodedValue implements Encodable {
    @Override
    public EncodedValue toValue() {
        return this;
    }
}
