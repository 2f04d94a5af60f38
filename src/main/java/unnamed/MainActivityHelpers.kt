/*
 * Small wrappers: a set of disposables that can be cleared, a static dispose call, and a factory
 * for player class suppliers.
 */
package unnamed

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class SubscriptionSet(initialCapacity: Int) {
    private val disposables = CompositeDisposable()
    /**
     * clear disposes the held disposables, and the set can still take new ones afterwards.
     */
    fun clear() = disposables.clear()
}

object Subscriptions {
    @JvmStatic fun dispose(disposable: Disposable) = disposable.dispose()
}

// Supplier of player class kind (1 exo, 2 ijk, 3 vlc, 4 mpv)
fun PlayerFactory(kind: Int): java.util.function.Supplier<Class<*>> = PlayerClassSupplier(kind)
