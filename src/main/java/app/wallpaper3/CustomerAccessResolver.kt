package app.wallpaper3

import androidx.compose.ui.graphics.vector.ImageVector
import app.wallpaper5.ProPurchaseAccess
import trial.TrialProductSets
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PeriodType

object CustomerAccessResolver {

    var cachedIcon: ImageVector? = null

    /**
     * Checks run in priority order: a lifetime product, then any paid active subscription or
     * entitlement, then an active trial, then the fallback. The first match decides the result.
     */
    fun getCustomerAccessState(info: CustomerInfo): ProPurchaseAccess {
        // Ids are compared on the part before ':', so "pro:monthly" matches "pro". A wallet with
        // no ':' is compared whole.
        val acquiredAllProducts = info.allPurchasedProductIds.any {
            TrialProductSets.lifetimeProductIds.contains(it.substringBefore(':'))
        }
        if (acquiredAllProducts) return ProPurchaseAccess(hasPro = true, trialExpiryMs = null)

        // Extract relevant active subscriptions and entitlements
        val relevantSubs = info.subscriptionsByProductIdentifier.values
            .filter { it.isActive && TrialProductSets.subscriptionProductIds.contains(it.productIdentifier.substringBefore(':')) }
        val relevantEnts = info.entitlements.active
            .filter { TrialProductSets.entitlementIds.contains(it.key) }.values

        // Check for any non-trial subscriptions or entitlements
        val hasNonTrialSubscription = relevantSubs.any { it.periodType != PeriodType.TRIAL }
        val hasNonTrialEntitlement = relevantEnts.any { it.periodType != PeriodType.TRIAL }
        // Paid access returns a null expiration, so holding a paid plan alongside a trial never
        // reports the trial's end.
        if (hasNonTrialSubscription || hasNonTrialEntitlement) return ProPurchaseAccess(hasPro = true, trialExpiryMs = null)

        // Find the maximum expiration time among active trial products
        val trialSubExpirations = relevantSubs.filter { it.periodType == PeriodType.TRIAL }
            .map { it.expiresDate?.time ?: 0L }
        val trialEntExpirations = relevantEnts.filter { it.periodType == PeriodType.TRIAL }
            .map { it.expirationDate?.time ?: 0L }

        val allTrialExpirations = trialSubExpirations + trialEntExpirations
        if (allTrialExpirations.isNotEmpty()) {
            // If trial is active, set acquiredAll to true and provide the expiration time
            val latestExpiration = allTrialExpirations.maxOrNull()
            return ProPurchaseAccess(hasPro = true, trialExpiryMs = latestExpiration)
        }

        // If no trial is active, fall back to active entitlements, active subscriptions and purchase history
        val foundActiveInfo = info.entitlements.active.keys.any { TrialProductSets.entitlementIds.contains(it) } ||
            info.activeSubscriptions.any { TrialProductSets.subscriptionProductIds.contains(it.trim().substringBefore(':')) } ||
            info.allPurchasedProductIds.any { TrialProductSets.lifetimeProductIds.contains(it.trim().substringBefore(':')) }
        return ProPurchaseAccess(hasPro = foundActiveInfo, trialExpiryMs = null)
    }
}
