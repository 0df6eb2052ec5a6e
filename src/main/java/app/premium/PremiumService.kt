package app.premium

/**
 * Tells the screens whether the user has removed the ads.
 */
interface PremiumService {
    fun isPremium(): Boolean
}
