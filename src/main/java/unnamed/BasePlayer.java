/*
 * Base of the players: holds the view, host and options, plus per-stream state (file metadata,
 * player state, stream settings) and two event streams for status and errors. Subclasses supply
 * start, stop, release and isPlaying; the other hooks do nothing here. Changing the stream
 * settings, surface mode or picture-in-picture state calls changeSurfaceSize, so a subclass can
 * lay the video out again.
 */
package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** A player: keeps what the next player takes over and publishes status and errors. */
public abstract class BasePlayer {
    public final View view;
    public final PlayerHost host;
    public final PlayerOptions options;

    /**
     * null until setFileMetadata is called.
     */
    protected FileMetadata fileMetadata;
    /**
     * Start with fresh objects, so these getters return null only after a setter is given null.
     */
    protected PlayerState playerState = new DefaultPlayerState();
    protected StreamSettings streamSettings = new StreamSettings();
    protected boolean fullScreen = true;
    protected boolean pipMode;
    protected boolean onFront;

    protected final EventStream<Object> statusPublisher = new EventStream<>();
    protected final EventStream<Object> errorPublisher = new EventStream<>();

    public BasePlayer(View view, PlayerHost host, PlayerOptions options) {
        this.view = view;
        this.host = host;
        this.options = options;
    }

    public void init() {
    }

    public abstract void start();

    public abstract void stop();

    public abstract void release();

    public abstract boolean isPlaying();

    public void detachSurface() {
    }

    /**
     * Asks the host to make this the current player and returns whatever the host returns.
     */
    public BasePlayer setAsCurrent() {
        return host.setPlayer(this);
    }

    public FileMetadata getFileMetadata() { return fileMetadata; }

    public void setFileMetadata(FileMetadata fileMetadata) { this.fileMetadata = fileMetadata; }

    public PlayerState getPlayerState() { return playerState; }

    public void setPlayerState(PlayerState playerState) { this.playerState = playerState; }

    public StreamSettings getStreamSettings() { return streamSettings; }

    public void setStreamSettings(StreamSettings streamSettings) {
        this.streamSettings = streamSettings;
        changeSurfaceSize();
    }

    public EventStream<Object> getStatusPublisher() { return statusPublisher; }

    public EventStream<Object> getErrorPublisher() { return errorPublisher; }

    public void setFullScreen(boolean fullScreen) { this.fullScreen = fullScreen; }

    public boolean isFullScreen() { return fullScreen; }

    public void updateVideoSize() {
        changeSurfaceSize();
    }

    public void setPipMode(boolean pipMode) {
        this.pipMode = pipMode;
        changeSurfaceSize();
    }

    /** True when the video is shown over the portal rather than under it. */
    public boolean isOnFront() { return onFront; }

    /**
     * Playback is stopped before resources are released, in that order.
     */
    public void onDestroy() {
        stop();
        release();
    }

    public void updateParentView() {
    }

    public void changeSurfaceSize() {
    }

    /** aspectRatio: a SurfaceMode index. */
    public void setAspectRatio(int aspectRatio) {
        SurfaceMode[] modes = SurfaceMode.values();
        // Out-of-range indexes fall back to SURFACE_AUTO: -1, or an index equal to the number of
        // modes, both give SURFACE_AUTO.
        setSurfaceMode(aspectRatio >= 0 && aspectRatio < modes.length ? modes[aspectRatio] : SurfaceMode.SURFACE_AUTO);
    }

    public SurfaceMode getSurfaceMode() { return streamSettings.surfaceMode; }

    public void setSurfaceMode(SurfaceMode mode) {
        // Changes the StreamSettings object in place, so any other holder of that instance sees
        // the new mode.
        streamSettings.surfaceMode = mode;
        changeSurfaceSize();
    }

    public List<String> getAudioTracks() { return Collections.emptyList(); }

    public int getAudioTrack() { return streamSettings.audioTrack; }

    /**
     * Only stores the index in streamSettings; it is not checked against getAudioTracks, which is
     * empty here.
     */
    public void selectAudioTrack(int index) { streamSettings.audioTrack = index; }

    public List<String> getSubtitleTracks() { return Collections.emptyList(); }

    /** -1 when subtitles are off. */
    public int getSubtitleTrack() { return streamSettings.subtitleTrack; }

    public void selectSubtitleTrack(int index) { streamSettings.subtitleTrack = index; }
}
