package androidx.media3.common;

import unnamed.FormatBuilder;

/** Stand-in for media3's Format (not on Maven Central): q is the sample offset, a() a builder. */
public final class b {
    public final String containerType;
    public final long q;

    public b(FormatBuilder builder) {
        this.containerType = builder.containerType;
        this.q = builder.sampleOffset;
    }

    public FormatBuilder a() {
        FormatBuilder builder = new FormatBuilder();
        builder.containerType = containerType;
        builder.sampleOffset = q;
        return builder;
    }
}
