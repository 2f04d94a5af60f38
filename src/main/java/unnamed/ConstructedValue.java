package unnamed;

/** An encoded value built from other encoded values. */
public abstract class ConstructedValue extends EncodedValue {
    public final EncodedValue[] elements;

    protected ConstructedValue(EncodedValue... elements) {
        this.elements = elements;
    }
}
