package unnamed;

/** One user agent a firmware sends: the header text. */
public final class UserAgent {
    public final String value;

    public UserAgent(String value) {
        this.value = value;
    }
}
