package unnamed;

/** A call to a remote service that can be cancelled while it runs. */
public interface RemoteCall {
    void cancel();
}
