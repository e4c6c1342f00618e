package app.wallpaper5

import ag.CurrentUser
import com.revenuecat.purchases.Purchases

// Configures billing when RevenueCat isn't set up yet; otherwise logs in (or refetches for the
// current app user) and hands the customer info to the billing manager. Always yields false.
private suspend fun runUserSync(
    handler: BillingManager,
    appUserId: String,
    user: CurrentUser,
): Boolean {
    val infoResult = if (!Purchases.isConfigured) {
        handler.configureBilling(appUserId, user.account.uid)
        // An unconfigured client returns here, so the owner change and the customer info step
        // below are skipped.
        return false
    } else if (Purchases.sharedInstance.appUserID != appUserId) {
        handler.logInPurchases(appUserId)
    } else {
        handler.fetchCustomerInfo()
    }
    // The owner is set before the customer info for that uid is applied.
    handler.onBillingOwnerChanged(user.account.uid)
    handler.applyCustomerInfo(user.account.uid, infoResult)
    return false
}
