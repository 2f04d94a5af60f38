package unnamed;

/**
 * A value under a tag. tagClass 128 is context-specific. explicitness: 1 declared explicit, 2
 * declared implicit, 3 parsed explicit, 4 parsed implicit. encoding: 0 default, 1 distinguished,
 * other values plain definite.
 */
public class TaggedValue {
    public final int tagClass;
    public final int explicitness;
    public final int encoding;
    public final Encodable content;

    public TaggedValue(int tagClass, int explicitness, int encoding, Encodable content) {
        this.tagClass = tagClass;
        this.explicitness = explicitness;
        this.encoding = encoding;
        this.content = content;
    }

    public boolean isExplicit() {
        return explicitness == 1 || explicitness == 3;
    }
}
