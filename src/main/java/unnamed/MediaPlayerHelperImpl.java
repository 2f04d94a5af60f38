package unnamed;

/** The player helper with the status stream the remote control and quick menu watch. */
public abstract class MediaPlayerHelperImpl implements MediaPlayerHelper {
    /** Status changes of whichever player is current. */
    public final go0 statusStream = new go0();
}
