package app.history

/**
 * An online translation: the translated text and its alternatives.
 */
data class OnlineTranslationResponse(val resultText: String, val altResults: List<String>)
