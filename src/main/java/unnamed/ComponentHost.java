package unnamed;

/** Holds the component a decoder releases; set it before use. */
public final class ComponentHost {
    public HostComponent component;

    /** Throws when the component was never set. */
    public static void checkInitialized(HostComponent component) {
        if (component == null) {
            throw new IllegalStateException("component has not been initialized");
        }
    }
}
