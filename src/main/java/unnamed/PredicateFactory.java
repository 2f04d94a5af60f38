package unnamed;

import java.util.function.Predicate;

/**
 * Kind 1: the value must be the SHA-256 of the app's release signing certificate. That fingerprint is not part of
 * this source and none is made up, so no signature matches and the check keeps save/restore hidden.
 */
public final class PredicateFactory implements Predicate<Object> {
    public final int kind;

    public PredicateFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object value) {
        return false;
    }
}
