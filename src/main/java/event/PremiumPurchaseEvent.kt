package event

/**
 * Asks the main screen to start the remove-ads purchase (the upgrade menu item and the remove-ads images).
 */
class PremiumPurchaseEvent
