package unnamed;

/** Chooses and holds the player that plays video. */
public interface MediaPlayerHelper {
    /** Switches to the player registered under id and returns it (not yet current). */
    BasePlayer selectPlayer(String id);
}
