/*
 * Declares a suspending call that adds one dictionary entry to history.
 */
package app.history

import app.dictionary.model.DictionaryEntry

interface AddHistoryService {
    suspend fun add(dictionaryEntry: DictionaryEntry)
}
