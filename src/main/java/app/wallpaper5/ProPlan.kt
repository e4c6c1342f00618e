package app.wallpaper5

import com.revenuecat.purchases.Package
import com.revenuecat.purchases.models.SubscriptionOption

/**
 * Purchasable subscription plan with prices and phases. It has a free trial only when its first
 * phase is free, so an empty phase list gives none.
 */
data class ProPlan(
    val source: PlanSource,
    val price: String,
    val monthlyPrice: String?,
    val phases: List<PlanPhase>,
    val discount: Int?,
    val originalPrice: String?,
    val available: Boolean,
    val pack: Package?,
    val option: SubscriptionOption?
) {
    val hasFreeTrial: Boolean get() = phases.firstOrNull()?.free == true
}
