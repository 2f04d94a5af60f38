package unnamed;

/** The player helper with the current player's status stream. */
public abstract class MediaPlayerHelperImpl implements MediaPlayerHelper {
    public final EventStream<Object> statusStream = new EventStream<>();
}
