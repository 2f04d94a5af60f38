package unnamed;

/** What a PlayerFactory maps a class to: the class itself, as resolved. */
public final class ResolvedType {
    public final Class type;

    public ResolvedType(Class type) {
        this.type = type;
    }
}
