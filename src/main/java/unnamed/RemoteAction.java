package unnamed;

/**
 * Something a remote control can ask the current web view to do. Every {@link RemoteButton} is one.
 */
public interface RemoteAction {
}
