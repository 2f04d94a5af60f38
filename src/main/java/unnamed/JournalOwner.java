package unnamed;

/** Journal owner; hasJournalErrors is set once writing the journal failed. */
public class JournalOwner {
    public boolean hasJournalErrors;
}
