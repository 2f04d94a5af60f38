package unnamed;

/** An encoded value with plain content. */
public class PrimitiveValue extends EncodedValue {
}
