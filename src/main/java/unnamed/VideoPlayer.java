/*
 * Drives an android.media.MediaPlayer for the main screen's video: init creates the player and its
 * listeners, start loads the current file asynchronously, and status and error strings go out
 * through the base class publishers. The surface is found in the view hierarchy by id and followed
 * through SurfaceHolder callbacks, while changeSurfaceSize sizes it from the surface mode or the
 * video's own dimensions. Track lists and selection map the base class's per-type index to
 * MediaPlayer's global track index. init must run first, since start, stop, release and the
 * surface methods call mediaPlayer directly.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.telvovia.stbemu.R;

import java.util.ArrayList;
import java.util.List;

/** Plays video on the main screen's video surface through android.media.MediaPlayer. */
public class VideoPlayer extends BasePlayer implements SurfaceHolder.Callback {
    /** The video SurfaceView of the main screen. */
    public static final int VIDEO_SURFACE_ID = R.id.video_surface;

    protected MediaPlayer mediaPlayer;
    protected SurfaceView surfaceView;
    /**
     * Set true once prepareAsync is queued, before playback actually begins, and cleared on stop,
     * completion or error.
     */
    protected boolean playing;
    /**
     * Last size from the size-changed listener; 0 until then, which makes auto mode fill the
     * parent.
     */
    protected int videoWidth;
    protected int videoHeight;

    public VideoPlayer(View view, PlayerHost host, PlayerOptions options) {
        super(view, host, options);
    }

    @Override
    public void init() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            // prepareAsync returns at once; playback starts only here, when preparation finishes.
            mp.start();
            statusPublisher.emit("playing");
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            playing = false;
            statusPublisher.emit("completed");
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            playing = false;
            errorPublisher.emit("Playback error " + what + "/" + extra);
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            changeSurfaceSize();
        });
        // Needs mediaPlayer set above, since attaching an already valid surface calls setDisplay.
        updateParentView();
    }

    @Override
    public void updateParentView() {
        // Searches the whole window from the root view, not only below the player's own view.
        View found = view == null ? null : view.getRootView().findViewById(VIDEO_SURFACE_ID);
        // The same surface found again is left alone, so its callback is not registered twice.
        if (found instanceof SurfaceView && found != surfaceView) {
            detachSurface();
            surfaceView = (SurfaceView) found;
            surfaceView.getHolder().addCallback(this);
            // An already valid surface is attached at once rather than waiting for surfaceCreated.
            if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
                mediaPlayer.setDisplay(surfaceView.getHolder());
            }
        }
    }

    @Override
    public void start() {
        if (fileMetadata == null) {
            return;
        }
        // A new stream has no track chosen yet; the surface mode stays.
        streamSettings.audioTrack = -1;
        streamSettings.subtitleTrack = -1;
        try {
            // reset returns the player to idle, the state setDataSource needs, whatever it was
            // doing before.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(fileMetadata.url);
            // Volume 0-100 maps to 0.0-1.0, e.g. 40 gives 0.4; muted forces 0.
            float volume = playerState.isMuted() ? 0f : playerState.getVolume() / 100f;
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.prepareAsync();
            playing = true;
            statusPublisher.emit("loading");
        } catch (Exception e) {
            playing = false;
            errorPublisher.emit("Cannot play " + fileMetadata.url + ": " + e.getMessage());
        }
    }

    @Override
    public void stop() {
        // Only a player marked playing is stopped, so repeated stop calls emit "stopped" once.
        if (playing) {
            playing = false;
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // not prepared yet: nothing is playing
            }
            statusPublisher.emit("stopped");
        }
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }

    @Override
    public void detachSurface() {
        if (surfaceView != null) {
            surfaceView.getHolder().removeCallback(this);
            surfaceView = null;
        }
        // Cleared even when no surface was held, so the player draws to no old display.
        mediaPlayer.setDisplay(null);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setPlayerState(PlayerState playerState) {
        super.setPlayerState(playerState);
        // Same volume mapping as start, applied at once to the running player.
        float volume = playerState.isMuted() ? 0f : playerState.getVolume() / 100f;
        mediaPlayer.setVolume(volume, volume);
    }

    /** Fits the surface into its parent by the surface mode (auto: the video's ratio). */
    @Override
    public void changeSurfaceSize() {
        if (surfaceView == null || !(surfaceView.getParent() instanceof View)) {
            return;
        }
        View parent = (View) surfaceView.getParent();
        int width = parent.getWidth();
        int height = parent.getHeight();
        SurfaceMode mode = getSurfaceMode();
        // A 1280x720 video in auto mode gives 1280 / 720 = 1.778; a fixed mode such as 4:3 ignores
        // the video and uses 1.333.
        float ratio = mode.ratio > 0 ? mode.ratio : videoHeight > 0 ? (float) videoWidth / videoHeight : 0f;
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        // Before layout the parent can be 0 wide or high, so sizing waits for a later call such as
        // surfaceChanged.
        if (params == null || width == 0 || height == 0) {
            return;
        }
        if (mode == SurfaceMode.SURFACE_FILL || ratio == 0f) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (mode == SurfaceMode.SURFACE_FIT_HORIZONTAL || (mode != SurfaceMode.SURFACE_FIT_VERTICAL && width / ratio <= height)) {
            params.width = width;
            params.height = Math.round(width / ratio);
        } else {
            // Fit vertical always lands here, taking the parent's full height even if the width
            // overflows.
            params.width = Math.round(height * ratio);
            params.height = height;
        }
        surfaceView.setLayoutParams(params);
    }

    @Override
    public List<String> getAudioTracks() {
        return trackLabels(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO);
    }

    @Override
    public void selectAudioTrack(int index) {
        super.selectAudioTrack(index);
        // The index counts audio tracks only: with tracks [video, audio, audio], index 1 selects
        // global track 2.
        List<Integer> tracks = trackIndexes(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO);
        if (index >= 0 && index < tracks.size()) {
            mediaPlayer.selectTrack(tracks.get(index));
        }
    }

    @Override
    public List<String> getSubtitleTracks() {
        return trackLabels(SUBTITLE_TYPES);
    }

    /** -1 turns subtitles off by deselecting the track chosen before. */
    @Override
    public void selectSubtitleTrack(int index) {
        List<Integer> tracks = trackIndexes(SUBTITLE_TYPES);
        // For -1 the previously chosen index is read before the base call overwrites it; that
        // saved index names the track to deselect.
        int track = index < 0 ? getSubtitleTrack() : index;
        super.selectSubtitleTrack(index);
        if (track >= 0 && track < tracks.size()) {
            if (index < 0) {
                mediaPlayer.deselectTrack(tracks.get(track));
            } else {
                mediaPlayer.selectTrack(tracks.get(track));
            }
        }
    }

    /**
     * Timed text and subtitle tracks form one list of subtitle choices, in MediaPlayer order.
     */
    private static final int[] SUBTITLE_TYPES = {
        MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT, MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE
    };

    /** MediaPlayer's own index of each of its tracks of the types, in its order. */
    private List<Integer> trackIndexes(int... types) {
        List<Integer> tracks = new ArrayList<>();
        // getTrackInfo throws when the player's state does not allow it; that case yields an empty
        // list, so callers see no tracks.
        try {
            MediaPlayer.TrackInfo[] infos = mediaPlayer.getTrackInfo();
            for (int i = 0; i < infos.length; i++) {
                for (int type : types) {
                    if (infos[i].getTrackType() == type) {
                        tracks.add(i);
                    }
                }
            }
        } catch (RuntimeException e) {
        }
        return tracks;
    }

    private List<String> trackLabels(int... types) {
        List<String> labels = new ArrayList<>();
        List<Integer> tracks = trackIndexes(types);
        // TrackInfo is fetched a second time only when there is something to label.
        MediaPlayer.TrackInfo[] infos = tracks.isEmpty() ? null : mediaPlayer.getTrackInfo();
        for (int track : tracks) {
            // getLanguage gives the track's language code, or "und" when unknown.
            labels.add(infos[track].getLanguage());
        }
        return labels;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Reattaches whenever the surface is created again, e.g. after the view returns to the
        // screen.
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Resizing here covers the parent gaining its real size after layout.
        changeSurfaceSize();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mediaPlayer.setDisplay(null);
    }
}
