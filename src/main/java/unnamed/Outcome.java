package unnamed;

/**
 * Result of a piece of work, tagged with the state it ended in.
 */
public abstract class Outcome {
    public final OutcomeState state;

    protected Outcome(OutcomeState state) {
        this.state = state;
    }
}
