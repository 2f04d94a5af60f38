package unnamed;

/** Definite-length constructed value (encoding 0 distinguished, 1 plain); cachedLength -1 = not computed. */
public class EncodingConstructedValue extends ConstructedValue {
    public final int encoding;
    public int cachedLength = -1;

    public EncodingConstructedValue(EncodedValue element, int encoding) {
        super(element);
        this.encoding = encoding;
    }
}
