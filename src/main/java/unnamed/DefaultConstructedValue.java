package unnamed;

/** Constructed value in the default (indefinite length) encoding. */
public class DefaultConstructedValue extends ConstructedValue {
    public DefaultConstructedValue(EncodedValue element) {
        super(element);
    }
}
