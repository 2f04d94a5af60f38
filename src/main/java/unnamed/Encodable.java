package unnamed;

/** Anything that can give its encoded form. */
public interface Encodable {
    EncodedValue toValue();
}
