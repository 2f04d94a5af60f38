package unnamed;

/** Describes a component (see ComponentProvider). */
public interface Descriptor {
}
