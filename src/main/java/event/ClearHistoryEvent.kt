package event

/**
 * Posted on the EventBus by the history screen's "clear history" menu item: the shown direction's history is cleared.
 */
class ClearHistoryEvent
