package unnamed;

/** The value a decoder of an ordinary kind starts with: an empty slot of its own. */
public final class ValueHolder {
}
