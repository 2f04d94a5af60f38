package unnamed;

/** Builds an androidx.media3.common.b track format. */
public final class FormatBuilder {
    public String containerType;

    public long sampleOffset = Long.MAX_VALUE;
}
