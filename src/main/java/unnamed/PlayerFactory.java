/*
 * Contract for resolving a class to a ResolvedType, plus a support check.
 */
package unnamed;

public interface PlayerFactory {
    ResolvedType resolve(Class type);

    boolean supports(Class type);
}
