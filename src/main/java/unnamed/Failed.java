/*
 * Outcome in the FAILED state that carries the Throwable behind the failure.
 */
package unnamed;

public final class Failed extends Outcome {
    public final Throwable cause;

    public Failed(Throwable cause) {
        super(OutcomeState.FAILED);
        this.cause = cause;
    }
}
