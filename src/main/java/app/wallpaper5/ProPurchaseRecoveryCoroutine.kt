/*
 * Adds two BillingManager suspend steps: one syncs purchases, applies them for the user and
 * returns the resolved access, and the other builds a placement's plans state from the fetched
 * offers.
 */
package app.wallpaper5

import app.wallpaper3.CustomerAccessResolver
import app.ui4.BatteryStickerUi

private suspend fun BillingManager.recoverAndGetAccess(
    appUserId: String,
    transactionId: String
): ProPurchaseAccess {
    val info = syncPurchases2()
    applyCustomerInfo(appUserId, info)
    // Marks the transaction as handled and drops the pending-recovery flag in one synchronous write.
    check(
        prefs.edit()
            .putBoolean(transactionId, true)
            .remove("pending_pro_purchase_recovery_v1")
            .commit()
    )
    return CustomerAccessResolver.getCustomerAccessState(info)
}

private suspend fun BillingManager.loadPlans(placement: String): PlansState {
    return BatteryStickerUi.buildPlansState(placement, fetchOffers().await())
}
