package purchaseimpl

import android.content.Context
import premium.PremiumRepository

/**
 * Keeps the premium state in shared preferences, so it survives a restart.
 */
class PurchaseRepositoryImpl(context: Context) : PremiumRepository {

    private val preferences = context.getSharedPreferences("premium", Context.MODE_PRIVATE)

    override fun isPremium(): Boolean = preferences.getBoolean("remove_ads", false)

    override fun setPremium(premium: Boolean) {
        preferences.edit().putBoolean("remove_ads", premium).apply()
    }
}
