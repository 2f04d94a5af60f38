package unnamed;

/** Defines a component (see ComponentProvider). */
public interface Definition {
}
