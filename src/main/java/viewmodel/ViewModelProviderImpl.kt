/*
 * Returns a ViewModel for a key from a store, creating it through the factory and caching it when
 * the store holds no instance of the requested class. Lookup, creation and insertion happen under
 * one lock, so concurrent callers of this provider with the same key get the same instance.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.createViewModel
import androidx.lifecycle.viewmodel.internal.SynchronizedObject
import androidx.lifecycle.viewmodel.internal.ViewModelProviders
import kotlin.reflect.KClass

class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val defaultExtras: CreationExtras
) {
    private val lock = SynchronizedObject()

    fun <T : ViewModel> getViewModel(
        modelClass: KClass<T>,
        key: String = ViewModelProviders.getDefaultKey(modelClass)
    ): T {
        return synchronized(lock) {
            val viewModel = store.get(key)

            // A stored instance of another class under the same key fails this check and is
            // replaced by the put below.
            if (modelClass.isInstance(viewModel)) {
                if (factory is ViewModelProvider.OnRequeryFactory) {
                    // The non-null assertion holds because isInstance is false for null.
                    factory.onRequery(viewModel!!)
                }

                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }

            val extras = MutableCreationExtras(defaultExtras)
            // The key is added to the extras so the factory can read which key it is creating for.
            extras[ViewModelProvider.VIEW_MODEL_KEY] = key

            val newViewModel: T = createViewModel(
                factory = factory,
                modelClass = modelClass,
                extras = extras,
            )

            store.put(key, newViewModel)

            newViewModel
        }
    }
}
