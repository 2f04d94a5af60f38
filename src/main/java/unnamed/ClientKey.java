package unnamed;

/**
 * Identifies the API client a feature request belongs to; keys with the same API name are equal.
 */
public final class ClientKey {
    public final String apiName;

    public ClientKey(String apiName) {
        this.apiName = apiName;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ClientKey && apiName.equals(((ClientKey) obj).apiName);
    }

    @Override
    public int hashCode() {
        return apiName.hashCode();
    }

    @Override
    public String toString() {
        return apiName;
    }
}
