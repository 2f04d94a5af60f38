package unnamed;

/**
 * The editable fields of a track format (media3's Format.Builder role); androidx.media3.common.b
 * is the format built from it.
 */
public final class FormatBuilder {
    public String containerType;

    /** Offset added to sample times; Long.MAX_VALUE while none is set. */
    public long sampleOffset = Long.MAX_VALUE;
}
