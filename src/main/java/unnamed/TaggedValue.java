/*
 * Holds a tag's class, explicitness code, encoding code and content, and answers whether the tag
 * is explicit.
 */
package unnamed;

/** Tagged value; explicitness 1/2 declared explicit/implicit, 3/4 parsed explicit/implicit. */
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

    /**
     * True for codes 1 and 3; 2, 4 and any other value count as implicit.
     */
    public boolean isExplicit() {
        return explicitness == 1 || explicitness == 3;
    }
}
