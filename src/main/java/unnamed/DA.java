package unnamed;

/**
 * Owner of a journal file. H (has journal errors) is set once writing the journal failed, so the
 * owner knows to rebuild it.
 */
public class DA {
    public boolean H;
}
