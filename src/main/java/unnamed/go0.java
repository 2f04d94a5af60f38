package unnamed;

/**
 * A publisher of player events (status or errors): an EventStream whose values can also be
 * forwarded into another publisher.
 */
public class go0 extends EventStream<Object> {
    /** Forwards every later value of this publisher into target. */
    public void N(go0 target) {
        subscribe(target);
    }
}
