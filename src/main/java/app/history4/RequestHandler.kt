package app.history4

import app.dictionary.model.DictionaryEntry

interface RequestHandler {
    suspend fun sendRequest(dictionaryEntry: DictionaryEntry)
}
