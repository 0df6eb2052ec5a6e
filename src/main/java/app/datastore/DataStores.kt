@file:JvmName("DataStores")

package app.datastore

import androidx.datastore.core.DataStore

/** See [DataStore.updateData], but [block] edits a mutable copy of the current data, which is then stored. */
suspend fun DataStore<EditScope>.updateData(block: suspend (Committable) -> Unit): EditScope {
  return updateData {
    val editResult = it.edit()
    block(editResult)
    // The object block edited becomes the new data; block's own return value is ignored.
    editResult
  }
}
