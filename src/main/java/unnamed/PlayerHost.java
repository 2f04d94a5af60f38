package unnamed;

/** What a player asks of the manager that created it. */
public interface PlayerHost {
    /** Makes p the current player. */
    BasePlayer setPlayer(BasePlayer p);
}
