package unnamed

import android.os.Build
import androidx.media3.common.b
import java.util.Locale

// Small classes in the roles of media3's extractor output, track output and section reader.

/** Marker for a seek map that an extractor hands to its output. */
interface SeekIndex

/** An extractor's output: one track sink per track id. */
interface DoodProcessor {
    fun getTrackOutput(id: Int, type: Int): TrackSink
    fun release()
    fun addListener(d: SeekIndex?)
}

/** Receives a track's format, sample bytes and sample metadata. */
interface TrackSink {
    fun setFormat(format: b)
    fun writeData(data: ParsableBuffer, length: Int, part: Int)
    fun commitSample(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: Any?)
}

/** A reader of table sections: attached to an output once, then given each section. */
interface FrameSink {
    fun attach(ro: TimeOffsetTracker, g: DoodProcessor, pe: TrackIds)
    fun processBuffer(ai: ParsableBuffer)
}

/** Rewrites the format of a wrapped track. */
fun interface TrackTransform {
    fun transform(format: b): b
}

/** Passes everything to its sink, the format first through the transform when there is one. */
class WrappedTrackSink(@JvmField val sink: TrackSink, @JvmField val transform: TrackTransform?) : TrackSink {
    override fun setFormat(format: b) = sink.setFormat(transform?.transform(format) ?: format)
    override fun writeData(data: ParsableBuffer, length: Int, part: Int) = sink.writeData(data, length, part)
    override fun commitSample(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: Any?) =
        sink.commitSample(timeUs, flags, size, offset, cryptoData)
}

/** Bytes with a read position. */
class ParsableBuffer(@JvmField val data: ByteArray) {
    @JvmField var position = 0

    fun bytesLeft(): Int = data.size - position

    fun readBytes(length: Int): ByteArray {
        val out = data.copyOfRange(position, position + length)
        position += length
        return out
    }
}

/**
 * Stream time bookkeeping (media3's TimestampAdjuster role). Times are microseconds,
 * -9223372036854775807 (UNSET) while unknown.
 */
class TimeOffsetTracker(@JvmField val firstTimestamp: Long) {
    @JvmField var lastTimestamp = UNSET
    @JvmField var timestampOffset = UNSET

    fun firstSampleTimestamp(): Long = firstTimestamp

    companion object {
        const val UNSET = -9223372036854775807L
    }
}

/** Hands out track ids: firstId, then firstId + step, ...; prepare() must run before advance(). */
class TrackIds(private val firstId: Int, private val step: Int) {
    var currentId = Int.MIN_VALUE
        private set
    private var prepared = false

    fun prepare() {
        prepared = true
    }

    fun advance() {
        check(prepared) { "TrackIds.prepare() not called" }
        currentId = if (currentId == Int.MIN_VALUE) firstId else currentId + step
    }
}

object Checks {
    @JvmStatic
    fun <T> checkInitialized(value: T?): T = value ?: throw IllegalStateException()
}

object Platform {
    @JvmField
    val version = Build.VERSION.SDK_INT
}

object TypeNames {
    /** A MIME type in its plain lower-case form. */
    @JvmStatic
    fun normalize(mimeType: String?): String? = mimeType?.trim()?.lowercase(Locale.ROOT)
}
