package event

/**
 * Posted on the EventBus when the speaker button of the shown word is tapped: speak the headword.
 */
class SpeakWordEvent
