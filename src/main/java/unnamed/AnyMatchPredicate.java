/*
 * Forwards each test to the wrapped predicate, so it returns exactly what that predicate returns.
 */
package unnamed;

import java.util.function.Predicate;

public final class AnyMatchPredicate implements Predicate<Object> {
    public final Predicate<Object> predicate;

    public AnyMatchPredicate(Predicate<Object> predicate) {
        this.predicate = predicate;
    }

    @Override
    public boolean test(Object value) {
        return predicate.test(value);
    }
}
