/*
 * Wraps one user-agent string so it can be passed as a typed value.
 */
package unnamed;

public final class UserAgent {
    public final String value;

    public UserAgent(String value) {
        this.value = value;
    }
}
