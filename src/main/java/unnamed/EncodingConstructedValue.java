package unnamed;

/**
 * Constructed value in a definite-length encoding: 0 distinguished, 1 plain definite.
 * cachedLength is -1 until the encoded length is computed.
 */
public class EncodingConstructedValue extends ConstructedValue {
    public final int encoding;
    public int cachedLength = -1;

    public EncodingConstructedValue(EncodedValue element, int encoding) {
        super(element);
        this.encoding = encoding;
    }
}
