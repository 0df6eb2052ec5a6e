/*
 * Names three purchase outcomes: purchased, pending and canceled.
 */
package purchase

enum class PurchaseState {
    PURCHASED, PENDING, CANCELED
}
