/*
 * Callback that ignores the action source and result and sends event 22 to the events of the
 * host's owner, which must be a ControllerFragment.
 */
package unnamed;

public final class ForwardingCallback implements ActionCallback {
    public final ActionHost host;

    public ForwardingCallback(ActionHost host) {
        this.host = host;
    }

    @Override
    public final void onAction(ActionSource source, ActionResult result) {
        ((ControllerFragment) this.host.owner).events.send(22);
    }
}
