package app.datastore

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow

/**
 * A [DataStore] that wraps another DataStore.
 *
 * Each value returned by an update's transform is committed before the wrapped store keeps it.
 */
class DelegatingDataStore(private val delegate: DataStore<EditScope>) : DataStore<EditScope> {
  override suspend fun updateData(transform: suspend (t: EditScope) -> EditScope): EditScope {
    return delegate.updateData {
      // The transform must return a Committable; otherwise the cast throws and the update fails
      // with nothing stored.
      transform(it).also {
        (it as Committable).commit()
      }
    }
  }

  override val data: Flow<EditScope>
    get() = delegate.data
}
