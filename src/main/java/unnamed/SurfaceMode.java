/*
 * Lists the video surface modes with a display label and a width-to-height ratio that VideoPlayer
 * reads to size its surface.
 */
package unnamed;

/** Video surface modes; ratio is width / height, 0 where the mode sets none. */
public enum SurfaceMode {
    SURFACE_AUTO("Auto", 0f),
    /**
     * Ratios are floats, so 16f / 9f is about 1.778 and 4f / 3f about 1.333.
     */
    SURFACE_16_9("16:9", 16f / 9f),
    SURFACE_16_10("16:10", 16f / 10f),
    SURFACE_235_100("2.35:1", 2.35f),
    SURFACE_4_3("4:3", 4f / 3f),
    SURFACE_1_1("1:1", 1f),
    SURFACE_2_1("2:1", 2f),
    SURFACE_3_2("3:2", 3f / 2f),
    SURFACE_5_4("5:4", 5f / 4f),
    SURFACE_11_8("11:8", 11f / 8f),
    SURFACE_14_9("14:9", 14f / 9f),
    SURFACE_14_10("14:10", 14f / 10f),
    SURFACE_21_9("21:9", 21f / 9f),
    SURFACE_239_100("2.39:1", 2.39f),
    SURFACE_276_100("2.76:1", 2.76f),
    SURFACE_2414_1000("2.414:1", 2.414f),
    /**
     * With ratio 0, VideoPlayer falls back to the video's own width/height, or fills the parent
     * while that is unknown.
     */
    SURFACE_FILL("Fill", 0f),
    SURFACE_FIT_HORIZONTAL("Fit horizontal", 0f),
    SURFACE_FIT_VERTICAL("Fit vertical", 0f);

    public final String label;
    public final float ratio;

    SurfaceMode(String label, float ratio) {
        this.label = label;
        this.ratio = ratio;
    }
}
