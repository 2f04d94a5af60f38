package unnamed;

/** Playback state a player hands to the next one: volume and mute. */
public interface PlayerState {
    int getVolume();

    boolean isMuted();
}
