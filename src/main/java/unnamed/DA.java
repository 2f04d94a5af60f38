package unnamed;

/** Journal owner; H is set once writing the journal failed. */
public class DA {
    public boolean H;
}
