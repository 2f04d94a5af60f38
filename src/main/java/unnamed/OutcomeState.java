package unnamed;

/** States an Outcome can end in. */
public enum OutcomeState {
    FAILED
}
