/*
 * A fixed PlayerState whose getters return the two final fields, which the constructor sets once.
 */
package unnamed;

/** Full volume, not muted. */
public class DefaultPlayerState implements PlayerState {
    public final int volume;
    public final boolean muted;

    public DefaultPlayerState() {
        volume = 100;
        muted = false;
    }

    @Override
    public int getVolume() {
        return volume;
    }

    @Override
    public boolean isMuted() {
        return muted;
    }
}
