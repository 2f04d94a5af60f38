package unnamed

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import kotlinx.coroutines.Dispatchers

object DispatcherHolder {
    @JvmField val io = Dispatchers.IO
}

object DispatcherFactory {
    @JvmStatic fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}

object ErrorHandlers {
    @JvmField val onErrorMissing: Consumer<Throwable> = Functions.ON_ERROR_MISSING
    @JvmField val emptyAction: Action = Functions.EMPTY_ACTION
}

class SubscriptionSet(initialCapacity: Int) {
    private val disposables = CompositeDisposable()
    fun clear() = disposables.clear()
}

object Subscriptions {
    @JvmStatic fun dispose(disposable: Disposable) = disposable.dispose()
}

// Supplier of player class kind (1 exo, 2 ijk, 3 vlc, 4 mpv)
fun PlayerFactory(kind: Int): java.util.function.Supplier<Class<*>> = PlayerClassSupplier(kind)
