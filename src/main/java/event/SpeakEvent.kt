package event

import com.zenvavio.kamusku.model.Language

/**
 * Posted on the EventBus when a speaker icon of a word card is tapped: speak the sentence in its language.
 */
class SpeakEvent(val sentence: String, val language: Language)
