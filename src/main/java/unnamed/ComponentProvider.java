package unnamed;

/** Gives access to the parts a component is built from. */
public interface ComponentProvider {
    HostComponent getTagInfo();

    Descriptor getDescriptor();

    Definition getDefinition();

    Settings getSettings();
}
