/*
 * Resolves access state for appId through RevenueCat. If Purchases is unconfigured or bound to
 * another user, it records the purchase with unavailable evidence; otherwise it resolves access
 * from refreshed customer info.
 */
package app.wallpaper5

import com.revenuecat.purchases.Purchases
import java.util.LinkedHashSet
import access.AccessEvidence
import app.wallpaper3.AccessState
import kotlinx.coroutines.CoroutineScope

class RevenueCatSyncCoroutine(
    val billing: BillingManager,
    val appId: String,
    val productIds: LinkedHashSet<String>,
    val products: ArrayList<Any>,
    val store: Any,
) : suspend (CoroutineScope) -> AccessState {
    override suspend fun invoke(scope: CoroutineScope): AccessState {
        if (!Purchases.isConfigured || billing.appUserId != appId) {
            return SyncPurchases.recordPurchase(
                productIds, appId, products, billing, store, "revenuecat",
                AccessEvidence.Unavailable, null,
            )
        }
        // Mode 1 makes CustomerSyncCoroutine refresh and apply customer info rather than fetch
        // subscriber info.
        return SyncPurchases.resolveAccessState(
            productIds, appId, products, billing, store, "revenuecat", CustomerSyncCoroutine(billing, appId, 1),
        )
    }
}
