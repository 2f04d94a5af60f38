package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras

// ServiceHub's names for the lifecycle classes.
typealias ScopedModel = ViewModel
typealias ModelStore = ViewModelStore
typealias ModelStoreOwner = ViewModelStoreOwner
typealias ModelFactory = ViewModelProvider.Factory
typealias RequeryFactory = ViewModelProvider.OnRequeryFactory
typealias CreationParams = CreationExtras
typealias MutableExtras = MutableCreationExtras
typealias DefaultParamsProvider = HasDefaultViewModelProviderFactory

object ExtrasKey {
    @JvmField
    val MODEL_KEY: CreationExtras.Key<String> = ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY
}

object EmptyParams {
    @JvmField
    val EMPTY: CreationExtras = CreationExtras.Empty
}

fun ModelStoreOwner.modelStore(): ModelStore = viewModelStore

fun DefaultParamsProvider.defaultParams(): CreationParams = defaultViewModelCreationExtras
