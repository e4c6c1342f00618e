/*
 * Bundles loaded RevenueCat offerings, a campaign-eligibility flag and optional error text.
 */
package app.ui4

import com.revenuecat.purchases.Offerings

data class LoadedPaywallOffers(
    val offerings: Offerings?,
    val campaignEligible: Boolean,
    val error: String?,
)
