/*
 * Acts as one object with several roles chosen by the constructor: the three untyped fields
 * pendingRequests, frameProcessor and callback hold different objects per role, and most methods
 * cast them to the types their role expects, so a method called on an instance built for another
 * role can fail with a ClassCastException. Roles include a ViewModel provider over a store,
 * factory and creation extras, an HTTPS GET client over a URL, query map and header map, media
 * track outputs that stamp samples with a tracker's time offset, a queueing logger, and an
 * analytics callback waiter. For media, attach must run before processBuffer, because attach sets
 * the tracker and the track sink that processBuffer reads. For analytics, waitForAnalyticsCallback
 * installs the latch that onAppExceptionEvent counts down.
 */
package unnamed

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.telvovia.stbemu.R
import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment
import io.reactivex.rxjava3.internal.operators.maybe.MaybeCallbackObserver
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFromCallable
import io.reactivex.rxjava3.internal.operators.maybe.MaybeSubscribeOn
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URL
import java.net.URLEncoder
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile
import javax.net.ssl.HttpsURLConnection

class ServiceHub : LogSink, LeveledLogger, TraceLogger, EventListener, AnalyticsListener,
    ExtractorOutput, FrameSink, SubscriptionSource {

    /**
     * Primary object of the current role, for example the ViewModelStore, the query map for
     * fetchResponse, the media Format, the wrapped ExtractorOutput, the log source, or the
     * analytics EventHandler.
     */
    @JvmField
    var pendingRequests: Any? = null

    /**
     * Secondary object of the role, for example the ViewModel factory, the ErrorConsumer, the
     * TrackTransform, the header map, the log queue, the tracker set by attach, or the lock object
     * for the analytics wait.
     */
    @JvmField
    var frameProcessor: Any? = null

    /**
     * Third object of the role, for example the CreationExtras, the name string, the per-id
     * wrapper cache, the request URL, the TrackSink set by attach, or the latch that exists only
     * during an analytics wait.
     */
    @JvmField
    var callback: Any? = null

    companion object {
        @JvmField
        var sharedInstance: ServiceHub? = null

        @JvmField
        val threadChecker = ThreadChecker()

        /**
         * Hands the checker's background-thread test and its matching error to
         * ThreadChecker.checkThread. fetchResponse makes the same call with the blocking-thread
         * test.
         */
        @JvmStatic
        fun registerBackgroundCheck() {
            ThreadChecker.checkThread(threadChecker::isBackgroundThread, BackgroundThreadError)
        }

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildQueryUrl(url: String, queryParams: HashMap<*, *>): String {
            val query = StringBuilder()
            val iter = queryParams.entries.iterator()
            val firstEntry = iter.next()
            query.append(firstEntry.key as String?)
            query.append("=")
            query.append(if (firstEntry.value != null) URLEncoder.encode(firstEntry.value as String?, "UTF-8") else "")
            while (iter.hasNext()) {
                val entry = iter.next()
                query.append("&")
                query.append(entry.key as String?)
                query.append("=")
                query.append(if (entry.value != null) URLEncoder.encode(entry.value as String?, "UTF-8") else "")
            }
            val queryStr = query.toString()
            if (queryStr.isEmpty()) {
                return url
            }
            // If the url already has a query, the argument to append gets a leading '&' unless the
            // url already ends with one. So "a?b=1" is passed "&c=2", while "a?b=1&" is passed
            // "c=2".
            if (url.contains("?")) {
                return UrlUtils.append(url, if (!url.endsWith("&")) "&" + queryStr else queryStr)
            }
            return UrlUtils.join(url, "?", queryStr)
        }
    }

    /**
     * This chains through the Int constructor, so the creation params end up as CreationExtras.Empty.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory) : this(store, factory, 0)

    /**
     * Error-forwarding role used by onResult, which hands the name and the item list back to the
     * consumer on each result.
     */
    constructor(consumer: ErrorConsumer?, name: String?, items: ArrayList<*>?) {
        callback = name
        pendingRequests = items
        frameProcessor = consumer
    }

    /**
     * ViewModel provider role. getViewModelByKey reads the store, the factory and these default
     * extras.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultCreationExtras: CreationExtras) {
        pendingRequests = store
        frameProcessor = factory
        callback = defaultCreationExtras
    }

    /**
     * Media role whose only starting state is a Format carrying the normalized container MIME
     * type. attach sends it to the track, and processBuffer replaces it when the offset changes.
     */
    constructor(mimeType: String?) {
        val builder = androidx.media3.common.Format.Builder()
        builder.setContainerMimeType(TypeNames.normalize(mimeType))
        pendingRequests = builder.build()
    }

    /**
     * Wrapping role for an ExtractorOutput. The SparseArray caches one WrappedTrackSink per track
     * id for getTrackOutput.
     */
    constructor(output: ExtractorOutput?, transform: TrackTransform?) {
        pendingRequests = output
        frameProcessor = transform
        callback = SparseArray<WrappedTrackSink>()
    }

    /**
     * The Int argument is never read.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, unused: Int) : this(store, factory, CreationExtras.Empty)

    /**
     * Keeps the task next to an empty copy-on-write list, whose iteration stays valid while other
     * threads add to it, and an empty hash map.
     */
    constructor(task: Runnable?) {
        frameProcessor = CopyOnWriteArrayList<Any?>()
        callback = HashMap<Any?, Any?>()
        pendingRequests = task
    }

    /**
     * Mode 11 builds a session from a random UUID key, the default mode and an empty list. Any
     * other value builds a logger for this class plus the fixed "/upnp" URI. Example:
     * ServiceHub(0) leaves callback equal to "/upnp", which getName returns.
     */
    constructor(mode: Int) {
        when (mode) {
            11 -> {
                val id = UUID.randomUUID().toString()
                pendingRequests = SessionKey.parse(id)
                frameProcessor = SessionMode.DEFAULT
                callback = ArrayList<Any?>()
            }
            else -> {
                val uri = URI.create("/upnp")
                pendingRequests = LoggerProvider.forClass(ServiceHub::class.java)
                frameProcessor = uri
                callback = uri.path
            }
        }
    }

    /**
     * An owner that provides default params passes them on. Otherwise CreationExtras.Empty is used.
     */
    constructor(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory) : this(
        owner.viewModelStore,
        factory,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    )

    /**
     * Leaves all three fields null. They are public, so the role's objects must be assigned before
     * any method casts them.
     */
    constructor()

    /**
     * The collector fills a fresh set, and its contents are added to the set in pendingRequests
     * only after scan returns. If scan throws, the target set stays unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun copyEntries(file: ZipFile, set: HashSet<*>) {
        val collected = HashSet<Any?>()
        val source = frameProcessor as ZipSource
        val collector = ZipEntryCollector(collected, source, file, 16)
        (callback as ZipEntryScanner).scan(source, set, collector)
        (pendingRequests as HashSet<Any?>).addAll(collected)
    }

    /**
     * Handles the chosen file. It dismisses any selection dialog, shows a progress dialog, runs a
     * FileTask over the target in callback and this file on the IO scheduler, and delivers the
     * result to handlers that receive the dialog and context.
     */
    override fun accept(p1: Any?) {
        val entry = p1 as File?
        val shownDialog = (pendingRequests as DialogHolder).dialog as DialogInterface?
        shownDialog?.dismiss()
        // A null file throws here, after the earlier dialog has already been dismissed.
        entry!!
        MagPreferencesFragment.sharedList
        val fragment = frameProcessor as MagPreferencesFragment
        LogHolder.logger
        entry.toString()
        val context: Context = fragment.requireContext()
        val dialog = ProgressDialog(context)
        val target = callback as File
        dialog.setTitle(fragment.requireActivity().getString(R.string.copying_file, target.absolutePath))
        dialog.setMessage(context.getString(R.string.copying_file))
        dialog.isIndeterminate = true
        // The dialog cannot be dismissed by the user while the task runs. Only the result
        // handlers, which hold it, can act on it.
        dialog.setCancelable(false)
        dialog.show()
        val copyTask = FileTask(23, target, entry)
        val source = MaybeFromCallable(copyTask)
        val scheduler = Schedulers.io()
        Objects.requireNonNull(scheduler, "scheduler is null")
        // subscribeOn moves the callable onto the IO pool. observeOn returns results to the main
        // thread, where Android allows the dialog and context to be touched.
        val observed = MaybeSubscribeOn(source, scheduler).observeOn(MainThreadSchedulers.main())
        val onSuccess = EventHandler(dialog, 22)
        val onError = ErrorHandler(13, dialog, context)
        val onComplete = CompletionHandler(dialog, context, fragment, 4)
        val observer = MaybeCallbackObserver(onSuccess, onError, onComplete)
        observed.subscribeWith(observer)
        // The fragment keeps the observer so that its onDestroy disposes a running copy.
        fragment.disposables.add(observer)
    }

    /**
     * Saves the tracker for processBuffer, moves trackIds to its next id, opens a track of type 5
     * and sends it the stored format. The returned track becomes the sink that processBuffer
     * writes to.
     */
    override fun attach(tracker: TimeOffsetTracker, output: ExtractorOutput, trackIds: TrackIds) {
        this.frameProcessor = tracker
        trackIds.prepare()
        trackIds.advance()
        val track = output.getTrackOutput(trackIds.currentId, 5)
        this.callback = track
        track.setFormat(pendingRequests as androidx.media3.common.Format)
    }

    /**
     * Each buffer becomes one sample, timed from the tracker under its lock. Nothing here advances
     * the buffer unless both times are known.
     */
    override fun processBuffer(buffer: ParsableBuffer) {
        Checks.checkInitialized(frameProcessor as TimeOffsetTracker?)
        Platform.version
        val tracker = frameProcessor as TimeOffsetTracker
        // -9223372036854775807 marks an unset time
        val sampleTime = synchronized(tracker) {
            val lastTimestamp = tracker.lastTimestamp
            // Example: lastTimestamp 1000 with timestampOffset 500 gives a sample time of 1500.
            // With no last timestamp, the tracker's first sample timestamp is used instead.
            if (lastTimestamp != -9223372036854775807L) lastTimestamp + tracker.timestampOffset else tracker.firstSampleTimestamp()
        }
        val offsetSource = frameProcessor as TimeOffsetTracker
        val streamTime = synchronized(offsetSource) { offsetSource.timestampOffset }
        // If either time is still unset, the buffer is left unread and no sample is written.
        if (sampleTime != -9223372036854775807L && streamTime != -9223372036854775807L) {
            val format = pendingRequests as androidx.media3.common.Format
            // The format is rebuilt and resent only when streamTime differs from the stored
            // format's subsampleOffsetUs. Unchanged offsets reuse the current format.
            if (streamTime != format.subsampleOffsetUs) {
                val builder = format.buildUpon()
                builder.setSubsampleOffsetUs(streamTime)
                val updatedFormat = builder.build()
                pendingRequests = updatedFormat
                (callback as TrackSink).setFormat(updatedFormat)
            }
            // All remaining bytes go out as a single sample. The same byte count is passed to both
            // writeData and commitSample, so the committed size matches the written data.
            val amountBytes = buffer.bytesLeft()
            (callback as TrackSink).writeData(buffer, amountBytes, 0)
            (callback as TrackSink).commitSample(sampleTime, 1, amountBytes, 0, null)
        }
    }

    /**
     * Pass-through to the wrapped output, as with addListener below.
     */
    override fun release() {
        (pendingRequests as ExtractorOutput).release()
    }

    fun build(): ResultValue {
        if ("".isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + "")
        }
        // Reads callback as a String, pendingRequests as a Long and frameProcessor as a
        // ResultStatus. Any of them may be null.
        return ResultValue(callback as String?, pendingRequests as Long?, frameProcessor as ResultStatus?)
    }

    override fun getName(): String? {
        return callback as String?
    }

    @Throws(IOException::class)
    fun fetchResponse(): HttpResponse {
        ThreadChecker.checkThread(threadChecker::isBlockingThread, BlockingThreadError)
        var resultBody: String? = null
        var responseStream: InputStream? = null
        var connection: HttpsURLConnection? = null
        var responseCode = 0
        try {
            val urlString = buildQueryUrl(callback as String, pendingRequests as HashMap<*, *>)
            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)
            connection = URL(urlString).openConnection() as HttpsURLConnection
            connection.readTimeout = 10000
            connection.connectTimeout = 10000
            connection.requestMethod = "GET"
            for (entry in (frameProcessor as HashMap<*, *>).entries) {
                connection.addRequestProperty(entry.key as String?, entry.value as String?)
            }
            connection.connect()
            responseCode = connection.responseCode
            // For status codes of 400 and above, HttpURLConnection.getInputStream throws, so such
            // responses end in an IOException instead of an HttpResponse.
            responseStream = connection.inputStream
            if (responseStream != null) {
                val reader: Reader = BufferedReader(InputStreamReader(responseStream, "UTF-8"))
                // Reads up to 8192 chars per call until -1. Example: a 20000-char body needs at
                // least three reads, such as 8192, 8192 and 3616.
                val buffer = CharArray(8192)
                val out = StringBuilder()
                while (true) {
                    val read = reader.read(buffer)
                    if (read == -1) {
                        break
                    }
                    out.append(buffer, 0, read)
                }
                resultBody = out.toString()
            }
        } catch (e: Throwable) {
            responseStream?.close()
            connection?.disconnect()
            throw e
        }
        responseStream?.close()
        connection!!.disconnect()
        return HttpResponse(responseCode, resultBody)
    }

    /**
     * Ignores the incoming string and map. It passes true, the code, the error and the bytes to
     * the consumer, together with the stored name and item list.
     */
    override fun onResult(s: String?, i: Int, e: IOException?, bs: ByteArray?, map: Map<*, *>?) {
        val items = pendingRequests as ArrayList<*>?
        (frameProcessor as ErrorConsumer).handle(true, i, e, bs, callback as String?, items)
    }

    /**
     * These levels always report enabled, so every call to them is queued through enqueueLog.
     */
    override fun isDebugEnabled(): Boolean = true
    override fun isInfoEnabled(): Boolean = true
    override fun isTraceEnabled(): Boolean = true

    /**
     * Keys by the default prefix plus the canonical name, so a store holds one default model per
     * class. Local and anonymous classes have no canonical name and are rejected.
     */
    fun getVmClassName(modelClass: Class<*>): ViewModel {
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return getViewModelByKey(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName)
    }

    @Suppress("UNCHECKED_CAST")
    fun getViewModelByKey(modelClass: Class<*>, key: String): ViewModel {
        val store = pendingRequests as ViewModelStore
        val viewModel = store.get(key)
        val factory = frameProcessor as ViewModelProvider.Factory
        // A cached model is reused only if it is an instance of the requested class. A
        // ViewModelProvider.OnRequeryFactory is notified each time that happens.
        if (modelClass.isInstance(viewModel)) {
            val requeryFactory = factory as? ViewModelProvider.OnRequeryFactory
            if (requeryFactory != null) {
                requeryFactory.onRequery(viewModel!!)
            }
            return viewModel as ViewModel
        }
        // On a miss, or when the entry is of another class, a new model is created with the
        // default extras plus this key. It is then put under the key, replacing whatever was
        // stored there.
        val extras = MutableCreationExtras(callback as CreationExtras)
        extras[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY] = key
        val created: ViewModel = try {
            factory.create(modelClass as Class<ViewModel>, extras)
        } catch (e: AbstractMethodError) {
            factory.create(modelClass as Class<ViewModel>)
        }
        store.put(key, created)
        return created
    }

    @Throws(ResourceValidationException::class)
    fun resolveLocalResources(node: DeviceNode): Array<LocalResource>? {
        if (node.parent == null) {
            val resourceSet = HashSet<LocalResource>()
            val errors = ArrayList<ValidationIssue>()
            val logger = pendingRequests as TraceLogger
            logger.trace("Discovering local resources of device graph")
            for (resource in node.collectResources(this)) {
                logger.trace("Discovered: $resource")
                if (!resourceSet.add(resource)) {
                    logger.trace("Local resource already exists, queueing validation error")
                    errors.add(
                        ValidationIssue(
                            ServiceHub::class.java,
                            "resources",
                            "Local URI namespace conflict between resources of device: $resource"
                        )
                    )
                }
            }
            if (errors.size > 0) {
                throw ResourceValidationException(errors)
            }
            return resourceSet.toTypedArray()
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    fun putHeader(key: String?, value: String?) {
        (frameProcessor as HashMap<Any?, Any?>)[key] = value
    }

    /**
     * Builds an entry with the level, source, message, args and error, then adds it to the queue
     * in frameProcessor. The caller only enqueues.
     */
    @Suppress("UNCHECKED_CAST")
    fun enqueueLog(level: LogLevel?, message: String?, args: Array<Any?>?, t: Throwable?) {
        val entry = LogEntry()
        System.currentTimeMillis()
        entry.level = level
        entry.source = pendingRequests as LogSource?
        entry.message = message
        Thread.currentThread().name
        entry.args = args
        entry.error = t
        (frameProcessor as LinkedBlockingQueue<LogEntry>).add(entry)
    }

    // A trailing Throwable is passed on separately from the format arguments
    fun logWithArgs(level: LogLevel?, message: String?, arg1: Any?, arg2: Any?) {
        // Example: ("x", 5, ex) queues args [5] with ex as the error, while ("x", 5, 6) queues [5,
        // 6] with no error.
        if (arg2 is Throwable) {
            enqueueLog(level, message, arrayOf(arg1), arg2)
            return
        }
        enqueueLog(level, message, arrayOf(arg1, arg2), null)
    }

    /**
     * Runs under a lock on frameProcessor, so concurrent waits are serialized. It waits at most
     * 500 ms for the "_ae" callback, and a timeout or an interrupt is only logged.
     */
    override fun waitForAnalyticsCallback(crashParams: Bundle?) {
        synchronized(frameProcessor!!) {
            Objects.toString(crashParams)
            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)
            // The latch is installed before onEvent fires, so an "_ae" callback arriving during
            // onEvent is not missed.
            callback = CountDownLatch(1)
            (pendingRequests as EventHandler).onEvent(crashParams)
            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)
            try {
                if ((callback as CountDownLatch).await(500, TimeUnit.MILLISECONDS)) {
                    Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)
                } else {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Timeout exceeded while awaiting app exception callback from Analytics listener.",
                        null
                    )
                }
            } catch (e: InterruptedException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Interrupted while awaiting app exception callback from Analytics listener.",
                    null
                )
            }
            // Clearing the latch makes any later "_ae" callback a no-op.
            callback = null
        }
    }

    /**
     * Only type 3 tracks are wrapped with the transform, once per id, and repeated calls return
     * the cached wrapper. Other types go straight to the output on every call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getTrackOutput(id: Int, type: Int): TrackSink {
        val output = pendingRequests as ExtractorOutput
        if (type != 3) {
            return output.getTrackOutput(id, type)
        }
        val tracks = callback as SparseArray<WrappedTrackSink>
        val trackOutput = tracks.get(id)
        if (trackOutput != null) {
            return trackOutput
        }
        val created = WrappedTrackSink(output.getTrackOutput(id, type), frameProcessor as TrackTransform?)
        tracks.put(id, created)
        return created
    }

    /**
     * Counts down only for events named "_ae" while a wait is in progress. callback is null at
     * other times.
     */
    override fun onAppExceptionEvent(name: String?, params: Bundle?) {
        val appExceptionLatch = callback as CountDownLatch?
        if (appExceptionLatch != null && "_ae" == name) {
            appExceptionLatch.countDown()
        }
    }

    override fun addListener(d: SeekIndex?) {
        (pendingRequests as ExtractorOutput).addListener(d)
    }

    /**
     * Plain-message forms queue no args and no error.
     */
    override fun debug(msg: String?) = enqueueLog(LogLevel.DEBUG, msg, null, null)
    override fun info(msg: String?) = enqueueLog(LogLevel.INFO, msg, null, null)
    override fun warn(msg: String?) = enqueueLog(LogLevel.WARN, msg, null, null)
    override fun error(msg: String?) = enqueueLog(LogLevel.ERROR, msg, null, null)
    override fun trace(msg: String?) = enqueueLog(LogLevel.TRACE, msg, null, null)

    override fun debug(msg: String?, arg1: Any?) = enqueueLog(LogLevel.DEBUG, msg, arrayOf(arg1), null)
    override fun trace(msg: String?, arg1: Any?) = enqueueLog(LogLevel.TRACE, msg, arrayOf(arg1), null)
    override fun warn(msg: String?, arg1: Any?) = enqueueLog(LogLevel.WARN, msg, arrayOf(arg1), null)
    /**
     * Two-argument forms go through logWithArgs, so a Throwable second argument becomes the
     * entry's error.
     */
    override fun error(msg: String?, arg1: Any?, arg2: Any?) = logWithArgs(LogLevel.ERROR, msg, arg1, arg2)
    override fun debug(msg: String?, arg1: Any?, arg2: Any?) = logWithArgs(LogLevel.DEBUG, msg, arg1, arg2)
    override fun trace(msg: String?, arg1: Any?, arg2: Any?) = logWithArgs(LogLevel.TRACE, msg, arg1, arg2)
    override fun info(msg: String?, arg1: Any?, arg2: Any?) {
        logWithArgs(LogLevel.INFO, msg, arg1, arg2)
    }
    override fun warn(msg: String?, arg1: Any?, arg2: Any?) = logWithArgs(LogLevel.WARN, msg, arg1, arg2)

    @Suppress("UNCHECKED_CAST")
    override fun error(msg: String?, vararg args: Any?) {
        val level = LogLevel.ERROR
        val t: Throwable? = if (args.isNotEmpty() && args[args.size - 1] is Throwable) args[args.size - 1] as Throwable else null
        if (t != null) {
            if (args.isEmpty()) {
                throw IllegalStateException("non-sensical empty or null argument array")
            }
            val count = args.size - 1
            val finalArgs = arrayOfNulls<Any>(count)
            if (count > 0) {
                System.arraycopy(args, 0, finalArgs, 0, count)
            }
            enqueueLog(level, msg, finalArgs, t)
            return
        }
        enqueueLog(level, msg, args as Array<Any?>, null)
    }

    @Suppress("UNCHECKED_CAST")
    override fun debug(msg: String?, vararg args: Any?) {
        val level = LogLevel.DEBUG
        val t: Throwable? = if (args.isNotEmpty() && args[args.size - 1] is Throwable) args[args.size - 1] as Throwable else null
        if (t != null) {
            if (args.isEmpty()) {
                throw IllegalStateException("non-sensical empty or null argument array")
            }
            val count = args.size - 1
            val finalArgs = arrayOfNulls<Any>(count)
            if (count > 0) {
                System.arraycopy(args, 0, finalArgs, 0, count)
            }
            enqueueLog(level, msg, finalArgs, t)
            return
        }
        enqueueLog(level, msg, args as Array<Any?>, null)
    }

    @Suppress("UNCHECKED_CAST")
    override fun warn(msg: String?, vararg args: Any?) {
        val level = LogLevel.WARN
        val t: Throwable? = if (args.isNotEmpty() && args[args.size - 1] is Throwable) args[args.size - 1] as Throwable else null
        if (t != null) {
            if (args.isEmpty()) {
                throw IllegalStateException("non-sensical empty or null argument array")
            }
            val count = args.size - 1
            val finalArgs = arrayOfNulls<Any>(count)
            if (count > 0) {
                System.arraycopy(args, 0, finalArgs, 0, count)
            }
            enqueueLog(level, msg, finalArgs, t)
            return
        }
        enqueueLog(level, msg, args as Array<Any?>, null)
    }

    /**
     * Explicit-Throwable forms queue null args and this error.
     */
    override fun debug(msg: String?, t: Throwable?) = enqueueLog(LogLevel.DEBUG, msg, null, t)
    override fun warn(msg: String?, t: Throwable?) = enqueueLog(LogLevel.WARN, msg, null, t)
    override fun info(msg: String?, t: Throwable?) = enqueueLog(LogLevel.INFO, msg, null, t)
    override fun trace(msg: String?, t: Throwable?) = enqueueLog(LogLevel.TRACE, msg, null, t)
    override fun error(msg: String?, t: Throwable?) = enqueueLog(LogLevel.ERROR, msg, null, t)
}
