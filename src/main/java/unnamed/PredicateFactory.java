package unnamed;

import java.util.function.Predicate;

/**
 * Predicates of the settings screens. Kind 1: the value is the SHA-256 fingerprint (upper-case
 * hex) of the release signing certificate, i.e. the app is the genuine signed build.
 */
public final class PredicateFactory implements Predicate<Object> {
    public static final String RELEASE_CERT_SHA256 =
            "A5B3F7B3CA13236256B2B23BBD816A853B8ACE92FE4F85259798D894993D0E93";

    public final int kind;

    public PredicateFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object value) {
        return RELEASE_CERT_SHA256.equals(value);
    }
}
