package unnamed;

/** Key of an API client; equal when the API names are. */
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
