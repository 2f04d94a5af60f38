package unnamed;

import java.util.function.Predicate;

/** Kind 1: the value is the SHA-256 of the release signing certificate. */
public final class PredicateFactory implements Predicate<Object> {
    public final int kind;

    public PredicateFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object value) {
        return "A5B3F7B3CA13236256B2B23BBD816A853B8ACE92FE4F85259798D894993D0E93".equals(value);
    }
}
