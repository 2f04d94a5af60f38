package unnamed;

/** Chooses and holds the player that plays video. */
public interface MediaPlayerHelper {
    /** Switches to the player registered under id (setAsCurrent makes it current). */
    BasePlayer selectPlayer(String id);
}
