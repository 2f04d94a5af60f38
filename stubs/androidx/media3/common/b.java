package androidx.media3.common;

import unnamed.FormatBuilder;

/**
 * Stand-in for media3's Format as unnamed.ServiceHub uses it (media3 is not on Maven Central): an
 * immutable track format built from an unnamed.FormatBuilder; q is its sample offset and a()
 * returns a builder holding the same values.
 */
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
