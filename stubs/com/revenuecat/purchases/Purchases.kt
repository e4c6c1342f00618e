// Plain stand-in for the RevenueCat SDK (billing is not rebuilt): nothing is ever bought, so every
// customer stays unpaid unless a test itself grants an entitlement (grantEntitlementForTest).
package com.revenuecat.purchases

import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.interfaces.SyncPurchasesCallback
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import java.util.Date
import java.util.UUID

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    var appUserID: String = configuration.appUserID ?: newAnonymousId()
        private set
    val isAnonymous: Boolean get() = appUserID.startsWith(ANONYMOUS_PREFIX)
    var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null

    fun getOfferings(callback: ReceiveOfferingsCallback) = callback.onReceived(Offerings(null, emptyMap()))

    fun getProducts(productIds: List<String>, type: ProductType, callback: GetStoreProductsCallback) =
        callback.onReceived(emptyList())

    fun getCustomerInfo(policy: CacheFetchPolicy, callback: ReceiveCustomerInfoCallback) =
        callback.onReceived(customerInfo())

    fun logIn(newAppUserID: String, callback: LogInCallback) {
        val created = newAppUserID !in grants
        appUserID = newAppUserID
        callback.onReceived(customerInfo(), created)
    }

    fun logOut(callback: ReceiveCustomerInfoCallback) {
        if (isAnonymous) {
            callback.onError(PurchasesError("LogOut was called but the current user is anonymous."))
            return
        }
        appUserID = newAnonymousId()
        callback.onReceived(customerInfo())
    }

    /** The store holds no purchases on this machine, so syncing and restoring find only what the customer has. */
    fun syncPurchases(callback: SyncPurchasesCallback) = callback.onSuccess(customerInfo())

    fun restorePurchases(callback: ReceiveCustomerInfoCallback) = callback.onReceived(customerInfo())

    fun purchase(params: PurchaseParams, callback: PurchaseCallback) =
        callback.onError(PurchasesError("Purchases are not available."), false)

    private fun customerInfo(): CustomerInfo {
        val granted = grants[appUserID].orEmpty()
        return CustomerInfo(
            EntitlementInfos(granted.associateBy { it.identifier }),
            granted.filter { it.periodType != PeriodType.PREPAID }.associate {
                it.productIdentifier to SubscriptionInfo(it.productIdentifier, it.isActive, it.periodType, it.willRenew, it.expirationDate)
            },
            originalAppUserId = appUserID,
            requestDate = Date()
        )
    }

    companion object {
        private const val ANONYMOUS_PREFIX = "\$RCAnonymousID:"
        private val grants = mutableMapOf<String, MutableList<EntitlementInfo>>()

        @JvmStatic var logLevel: LogLevel = LogLevel.WARN
        private var instance: Purchases? = null

        @JvmStatic val isConfigured: Boolean get() = instance != null

        @JvmStatic val sharedInstance: Purchases
            get() = instance ?: throw IllegalStateException("Purchases is not configured")

        @JvmStatic fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { instance = it }

        private fun newAnonymousId() = ANONYMOUS_PREFIX + UUID.randomUUID().toString().replace("-", "")

        /**
         * Test hook: grants an entitlement to the current customer, as a completed purchase of
         * [productId] would, and tells the registered listener. Only tests call this.
         */
        @JvmStatic fun grantEntitlementForTest(
            entitlementId: String,
            productId: String,
            periodType: PeriodType = PeriodType.NORMAL,
            expirationDate: Date? = null
        ) {
            val purchases = sharedInstance
            grants.getOrPut(purchases.appUserID) { mutableListOf() }
                .add(EntitlementInfo(entitlementId, productId, periodType, expirationDate, willRenew = true))
            purchases.updatedCustomerInfoListener?.onReceived(purchases.customerInfo())
        }
    }
}

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

enum class CacheFetchPolicy { CACHE_ONLY, FETCH_CURRENT, NOT_STALE_CACHED_OR_CURRENT, CACHED_OR_FETCHED }

enum class ProductType { SUBS, INAPP, UNKNOWN }

class PurchasesError(val message: String)

class PurchaseParams private constructor(val product: com.revenuecat.purchases.models.StoreProduct) {
    class Builder(private val activity: android.app.Activity, private val product: com.revenuecat.purchases.models.StoreProduct) {
        fun build() = PurchaseParams(product)
    }
}

class PurchasesConfiguration private constructor(
    val context: android.content.Context,
    val apiKey: String,
    val appUserID: String?,
    val showInAppMessagesAutomatically: Boolean
) {
    class Builder(private val context: android.content.Context, private val apiKey: String) {
        private var appUserID: String? = null
        private var showInAppMessages = true

        fun appUserID(appUserID: String?) = apply { this.appUserID = appUserID }

        fun showInAppMessagesAutomatically(show: Boolean) = apply { showInAppMessages = show }

        fun build() = PurchasesConfiguration(context, apiKey, appUserID, showInAppMessages)
    }
}
