package unnamed;

/** Settings of a component (see ComponentProvider). */
public interface Settings {
}
