/*
 * Loads the billing offerings for one paywall session key. On the first load for a key, it tags
 * the shared Purchases client with the key's device tier and syncs attributes and offerings; if
 * that sync fails, it falls back to the owner's plain fetch. It rejects the result if the account
 * or user changed meanwhile, then logs the current offering and any lifetime packages.
 */
package app.wallpaper5

import app.ui4.AppHelpers
import app.wallpaper3.PaywallLog
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.syncAttributesAndOfferingsIfNeededWith
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class CatalogLoader(
    private val owner: BillingManager,
    private val request: PaywallSessionKey
) {
    suspend fun load(): Offerings {
        // pendingSyncKey is set only after a successful sync, so a failed sync is retried on the
        // next load for the same key.
        val offerings = if (owner.pendingSyncKey == request) {
            owner.fetchOfferings()
        } else {
            Purchases.sharedInstance.setAttributes(mapOf("device_tier" to request.tier.value))
            // Null signals a failed sync; the plain fetch below is used instead.
            val synced = suspendCancellableCoroutine<Offerings?> { continuation ->
                Purchases.sharedInstance.syncAttributesAndOfferingsIfNeededWith(
                    onError = { continuation.resume(null) },
                    onSuccess = { continuation.resume(it) }
                )
            }
            if (synced != null) {
                owner.pendingSyncKey = request
            }
            synced ?: owner.fetchOfferings()
        }
        // This check runs after the suspending calls because the account could change while they
        // waited.
        if (owner.buildAccountKey() != request || owner.configuredUserId != request.owner) {
            throw IllegalStateException("Your account changed. Please reload the plans.")
        }
        // Builds "offering/product" entries for Lifetime products; they are used only in the log
        // line.
        val lifetimeProductIds = offerings.all.values.flatMap { offering ->
            offering.availablePackages.mapNotNull { rcPackage ->
                AppHelpers.concatThree(offering.identifier, "/", rcPackage.product.id)
                    .takeIf {
                        OfferUtils.toProductPeriod(rcPackage.product.id) == PlanType.Lifetime
                    }
            }
        }
        PaywallLog.logPaywallMessage(
            "catalog current=${offerings.current?.identifier} " +
                "lifetime=${lifetimeProductIds.joinToString()}"
        )
        return offerings
    }
}
