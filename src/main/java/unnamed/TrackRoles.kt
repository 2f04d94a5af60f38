/*
 * Defines the roles an extractor uses to hand track formats and sample data to outputs, keep
 * stream timestamps and number tracks. WrappedTrackSink sits between an extractor and a real sink,
 * ParsableBuffer tracks a read position in a byte array, TimeOffsetTracker holds timestamps, and
 * TrackIds hands out ids in fixed steps once prepared.
 */
package unnamed

import android.os.Build
import androidx.media3.common.Format
import java.util.Locale

// Small classes in media3's extractor roles.
interface SeekIndex

interface ExtractorOutput {
    fun getTrackOutput(id: Int, type: Int): TrackSink
    fun release()
    fun addListener(d: SeekIndex?)
}

interface TrackSink {
    fun setFormat(format: Format)
    fun writeData(data: ParsableBuffer, length: Int, part: Int)
    fun commitSample(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: Any?)
}

interface FrameSink {
    fun attach(tracker: TimeOffsetTracker, output: ExtractorOutput, trackIds: TrackIds)
    fun processBuffer(buffer: ParsableBuffer)
}

fun interface TrackTransform {
    fun transform(format: Format): Format
}

/** Passes everything on, the format through the transform if any. */
class WrappedTrackSink(@JvmField val sink: TrackSink, @JvmField val transform: TrackTransform?) : TrackSink {
    /**
     * Without a transform the format passes through unchanged; with one, only the transformed
     * format reaches the sink.
     */
    override fun setFormat(format: Format) = sink.setFormat(transform?.transform(format) ?: format)
    override fun writeData(data: ParsableBuffer, length: Int, part: Int) = sink.writeData(data, length, part)
    override fun commitSample(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: Any?) =
        sink.commitSample(timeUs, flags, size, offset, cryptoData)
}

class ParsableBuffer(@JvmField val data: ByteArray) {
    @JvmField var position = 0

    /**
     * Counts from the read position to the end, e.g. 10 bytes with position 4 leaves 6.
     */
    fun bytesLeft(): Int = data.size - position
}

/** Stream times in microseconds, -9223372036854775807 while unset. */
class TimeOffsetTracker(@JvmField val firstTimestamp: Long) {
    @JvmField var lastTimestamp = -9223372036854775807L
    @JvmField var timestampOffset = -9223372036854775807L

    fun firstSampleTimestamp(): Long = firstTimestamp
}

/** Track ids firstId, firstId + step, ...; prepare() before advance(). */
class TrackIds(private val firstId: Int, private val step: Int) {
    var currentId = Int.MIN_VALUE
        private set
    private var prepared = false

    fun prepare() {
        prepared = true
    }

    fun advance() {
        // Throws IllegalStateException if prepare was not called first.
        check(prepared)
        // The first call gives firstId and later calls add step: firstId 1, step 256 gives 1, 257,
        // 513.
        currentId = if (currentId == Int.MIN_VALUE) firstId else currentId + step
    }
}

object Checks {
    /**
     * Returns value as non-null, or throws IllegalStateException with no message when it is null.
     */
    @JvmStatic
    fun <T> checkInitialized(value: T?): T = value ?: throw IllegalStateException()
}

object Platform {
    @JvmField
    val version = Build.VERSION.SDK_INT
}

object TypeNames {
    /**
     * Null stays null; otherwise whitespace is trimmed and the text lowercased with the root
     * locale, so " Video/MP4 " becomes "video/mp4".
     */
    @JvmStatic
    fun normalize(mimeType: String?): String? = mimeType?.trim()?.lowercase(Locale.ROOT)
}
