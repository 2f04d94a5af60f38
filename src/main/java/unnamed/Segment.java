/*
 * Fixed 8192-byte buffer node in a circular doubly linked list, whose readable bytes are data[pos,
 * limit). share hands out non-owner views over the same array, and writeTo moves bytes into an
 * owner segment, compacting it when needed.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class Segment {
    public final byte[] data;
    public int pos;
    public int limit;
    public boolean shared;
    public final boolean owner;
    public Segment next;
    public Segment prev;

    public Segment() {
        data = new byte[8192];
        owner = true;
        shared = false;
    }

    /**
     * Requires both links to be set. Returns the following segment, or null when this was the only
     * one, and clears this node's links.
     */
    public final Segment pop() {
        Segment next = this.next;
        if (next == this) {
            next = null;
        }
        Segment segment = this.prev;
        Intrinsics.checkNotNull(segment);
        segment.next = this.next;
        Segment segment2 = this.next;
        Intrinsics.checkNotNull(segment2);
        segment2.prev = this.prev;
        this.next = null;
        this.prev = null;
        return next;
    }

    /**
     * Inserts segment right after this one; this.next must already be set.
     */
    public final void append(Segment segment) {
        Intrinsics.checkNotNullParameter(segment, "segment");
        segment.prev = this;
        segment.next = this.next;
        Segment segment2 = this.next;
        Intrinsics.checkNotNull(segment2);
        segment2.prev = segment;
        this.next = segment;
    }

    /**
     * Marks this segment shared so writeTo will not compact it while the view reads the same
     * bytes.
     */
    public final Segment share() {
        this.shared = true;
        return new Segment(this.data, this.pos, this.limit, true);
    }

    public final void writeTo(Segment sink, int byteCount) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        if (!sink.owner) {
            throw new IllegalStateException("only owner can write");
        }
        int sinkLimit = sink.limit;
        // Example: with pos 6000, limit 8000 and 1000 bytes, 9000 exceeds 8192 but 3000 fits, so
        // 2000 bytes move to the front and limit ends at 3000.
        if (sinkLimit + byteCount > 8192) {
            if (sink.shared) {
                throw new IllegalArgumentException();
            }
            int sinkPos = sink.pos;
            if ((sinkLimit + byteCount) - sinkPos > 8192) {
                throw new IllegalArgumentException();
            }
            // Move the sink's bytes to the front to make room
            ArraysKt.copyInto(sink.data, sink.data, 0, sinkPos, sinkLimit);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }
        ArraysKt.copyInto(this.data, sink.data, sink.limit, this.pos, byteCount + this.pos);
        sink.limit += byteCount;
        this.pos += byteCount;
    }

    public Segment(byte[] data, int pos, int limit, boolean shared) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
    }
}
