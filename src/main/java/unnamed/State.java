package unnamed;

/** Marker for the states a piece of work passes through (see ActiveState). */
public interface State {
}
