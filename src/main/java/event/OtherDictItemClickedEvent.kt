package event

import app.dictionary.model.DictionaryEntry

/**
 * Posted on the EventBus when a word inside a definition (a reference, synonym or antonym) is tapped.
 */
class OtherDictItemClickedEvent(val entry: DictionaryEntry)
