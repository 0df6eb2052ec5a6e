package event

/**
 * Posted on the EventBus when the drawer's "translation history" item is chosen: the search screen shows the
 * online translations made.
 */
class TranslationHistoryEvent
