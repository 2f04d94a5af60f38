package unnamed;

/** Something a remote control asks the current web view to do. */
public interface RemoteAction {
}
