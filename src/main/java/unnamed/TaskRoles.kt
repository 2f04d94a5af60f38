package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast
import androidx.preference.Preference
import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment
import java.io.File
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipFile

// Small classes in the roles of Rx's Maybe.fromCallable / subscribeOn / observeOn / callback
// observer, as ServiceHub.accept runs the portal-archive copy with them.

typealias DismissibleDialog = DialogInterface

/** Holds the dialog currently shown, if any. */
class DialogHolder {
    @JvmField var dialog: Any? = null
}

/** Takes one value. */
interface EventListener {
    fun accept(p1: Any?)
}

/** Reports the outcome of a request: name, status code, error, body and items. */
interface LogSink {
    fun onResult(s: String?, i: Int, e: IOException?, bs: ByteArray?, map: Map<*, *>?)
}

fun interface ErrorConsumer {
    fun handle(done: Boolean, code: Int, error: IOException?, body: ByteArray?, name: String?, items: ArrayList<*>?)
}

object WorkerSchedulers {
    private val count = AtomicInteger()

    /** Threads for blocking work (files, network). */
    @JvmField
    val io: Executor = Executors.newCachedThreadPool { task ->
        Thread(task, "io-" + count.incrementAndGet()).apply { isDaemon = true }
    }
}

/**
 * A task on files. Mode 23 unpacks the zip archive [source] into the directory [target] and
 * yields nothing.
 */
class FileTask(private val mode: Int, private val target: File, private val source: File) : Callable<Any?> {
    override fun call(): Any? {
        ZipFile(source).use { zip ->
            for (entry in zip.entries()) {
                val out = File(target, entry.name)
                if (entry.isDirectory) {
                    out.mkdirs()
                    continue
                }
                out.parentFile?.mkdirs()
                zip.getInputStream(entry).use { input -> out.outputStream().use { input.copyTo(it) } }
            }
        }
        return null
    }
}

/** Runs a callable for each subscriber: a value goes to onSuccess, null to onComplete. */
class CallableSource(private val callable: Callable<*>) {
    fun subscribe(observer: CallbackObserver, delivery: Executor) {
        val value = try {
            callable.call()
        } catch (t: Throwable) {
            delivery.execute { observer.onError(t) }
            return
        }
        delivery.execute { if (value == null) observer.onComplete() else observer.onSuccess(value) }
    }
}

/** Subscribes to its source on [scheduler] and delivers the outcome on [delivery]. */
class ScheduledSource(
    private val source: CallableSource,
    private val scheduler: Executor,
    private val delivery: Executor = Executor { it.run() },
) {
    fun deliverOn(executor: Executor): ScheduledSource = ScheduledSource(source, scheduler, executor)

    fun subscribeWith(observer: CallbackObserver): CallbackObserver {
        scheduler.execute { source.subscribe(observer, delivery) }
        return observer
    }
}

/** Passes one outcome to its handler, unless disposed first. */
class CallbackObserver(
    private val onSuccess: EventListener,
    private val onError: ErrorHandler,
    private val onComplete: CompletionHandler,
) {
    @Volatile
    var isDisposed = false
        private set

    fun dispose() {
        isDisposed = true
    }

    fun onSuccess(value: Any?) {
        if (!isDisposed) {
            isDisposed = true
            onSuccess.accept(value)
        }
    }

    fun onError(t: Throwable) {
        if (!isDisposed) {
            isDisposed = true
            onError.accept(t)
        }
    }

    fun onComplete() {
        if (!isDisposed) {
            isDisposed = true
            onComplete.run()
        }
    }
}

/**
 * Passes events on to its target: accept() in mode 22 dismisses the target dialog; onEvent()
 * reports the app-exception event "_ae" to the target analytics listener.
 */
class EventHandler(@JvmField val target: Any?, @JvmField val mode: Int) : EventListener {
    override fun accept(p1: Any?) {
        if (mode == 22) {
            (target as DialogInterface).dismiss()
        }
    }

    fun onEvent(params: Bundle?) {
        (target as AnalyticsListener?)?.onAppExceptionEvent("_ae", params)
    }
}

/** Mode 13: closes the dialog and shows the error's message. */
class ErrorHandler(private val mode: Int, private val dialog: DialogInterface, private val context: Context) {
    fun accept(t: Throwable) {
        dialog.dismiss()
        Toast.makeText(context, t.message ?: t.toString(), Toast.LENGTH_LONG).show()
    }
}

/** Mode 4: closes the dialog and refreshes the fragment's install-portal button. */
class CompletionHandler(
    private val dialog: DialogInterface,
    private val context: Context,
    private val fragment: MagPreferencesFragment,
    private val mode: Int,
) : Runnable {
    override fun run() {
        dialog.dismiss()
        val button = fragment.findPreference<Preference>("install_portal_button")
        if (button != null) {
            fragment.updateInstallPortalButton(button)
        }
    }
}
