/*
 * Answers whether ads are removed by reading the repository's stored flag.
 */
package premium

import app.premium.PremiumService

class PremiumStatusUseCase(private val repository: PremiumRepository) : PremiumService {
    override fun isPremium(): Boolean = repository.isPremium()
}
