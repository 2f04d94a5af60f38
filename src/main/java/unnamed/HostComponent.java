package unnamed;

/** A component that holds resources until released. */
public interface HostComponent {
    void release();
}
