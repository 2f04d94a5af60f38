package unnamed;

/** The chosen audio and subtitle track (-1: none chosen / subtitles off) and the surface mode. */
public class StreamSettings {
    public int audioTrack = -1;
    public int subtitleTrack = -1;
    public SurfaceMode surfaceMode = SurfaceMode.SURFACE_AUTO;
}
