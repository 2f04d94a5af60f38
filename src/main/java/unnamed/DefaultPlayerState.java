package unnamed;

/** Full volume, not muted; or the given values. */
public class DefaultPlayerState implements PlayerState {
    public final int volume;
    public final boolean muted;

    public DefaultPlayerState() {
        this(100, false);
    }

    public DefaultPlayerState(int volume, boolean muted) {
        this.volume = volume;
        this.muted = muted;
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
