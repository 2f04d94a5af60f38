package unnamed;

/** The current web view's input: presses a remote action in the page. */
public interface InputHandler {
    void handle(RemoteAction action);
}
