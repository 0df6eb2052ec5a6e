/*
 * An event type with no fields; only its class carries meaning.
 */
package event

class PremiumPurchasedEvent
