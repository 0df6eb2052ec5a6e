package premium

/**
 * The stored premium (remove ads) state.
 */
interface PremiumRepository {
    fun isPremium(): Boolean

    fun setPremium(premium: Boolean)
}
