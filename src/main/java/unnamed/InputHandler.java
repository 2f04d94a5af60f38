package unnamed;

/**
 * The current web view's input: takes a remote action and presses it in the page.
 */
public interface InputHandler {
    void handle(RemoteAction action);
}
