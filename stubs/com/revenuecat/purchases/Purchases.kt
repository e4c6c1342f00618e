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

    /** The customer's attributes as set here (kept on this device only; nothing is sent). */
    val attributes = mutableMapOf<String, String?>()
    fun setAttributes(attributes: Map<String, String?>) { this.attributes.putAll(attributes) }

    /** Paywall impressions tracked here (kept on this device only; nothing is sent). */
    var customPaywallImpressions = 0
        private set
    fun trackCustomPaywallImpression() { customPaywallImpressions++ }

    /** Attributes stay on this device, so the sync has nothing to send: it answers the offerings. */
    fun syncAttributesAndOfferingsIfNeeded(callback: ReceiveOfferingsCallback) = getOfferings(callback)

    /** The store's products on this machine, as one current offering of packages. */
    fun getOfferings(callback: ReceiveOfferingsCallback) {
        val offering = Offering("default", storeProducts.map { Package(it.first, it.second) })
        callback.onReceived(Offerings(offering, mapOf(offering.identifier to offering)))
    }

    /** The store's products among [productIds]. */
    fun getProducts(productIds: List<String>, type: ProductType, callback: GetStoreProductsCallback) =
        callback.onReceived(storeProducts.map { it.second }.filter { it.id in productIds })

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

        private fun usd(cents: Long) = com.revenuecat.purchases.models.Price("$" + cents / 100 + "." + (cents % 100).toString().padStart(2, '0'), cents * 10_000, "USD")
        private val year = com.revenuecat.purchases.models.Period(1, com.revenuecat.purchases.models.Period.Unit.YEAR, "P1Y")
        private val week = com.revenuecat.purchases.models.Period(1, com.revenuecat.purchases.models.Period.Unit.WEEK, "P1W")

        /** The store's list on this machine: a yearly plan (base plan and a 7-day free-trial offer) and lifetime. */
        private val storeProducts = listOf(
            "\$rc_annual" to com.revenuecat.purchases.models.StandInStoreProduct(
                "sub_yearly", usd(2999), year,
                listOf(
                    com.revenuecat.purchases.models.SubscriptionOption(
                        listOf(
                            com.revenuecat.purchases.models.PricingPhase(usd(0), week, com.revenuecat.purchases.models.RecurrenceMode.FINITE_RECURRING, 1),
                            com.revenuecat.purchases.models.PricingPhase(usd(2999), year),
                        ),
                        "yearly:free-trial", isBasePlan = false,
                    ),
                    com.revenuecat.purchases.models.SubscriptionOption(listOf(com.revenuecat.purchases.models.PricingPhase(usd(2999), year)), "yearly"),
                ),
            ),
            "\$rc_lifetime" to com.revenuecat.purchases.models.StandInStoreProduct("lifetime_50", usd(5999), null, null),
        )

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

class PurchaseParams private constructor(val product: Any) {
    /** [product] is a StoreProduct, a Package or a SubscriptionOption. */
    class Builder private constructor(private val activity: android.app.Activity, private val product: Any) {
        constructor(activity: android.app.Activity, product: com.revenuecat.purchases.models.StoreProduct) : this(activity, product as Any)
        constructor(activity: android.app.Activity, pack: Package) : this(activity, pack as Any)
        constructor(activity: android.app.Activity, option: com.revenuecat.purchases.models.SubscriptionOption) : this(activity, option as Any)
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

/** The SDK's lambda form of [Purchases.syncAttributesAndOfferingsIfNeeded]. */
fun Purchases.syncAttributesAndOfferingsIfNeededWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) =
    syncAttributesAndOfferingsIfNeeded(object : ReceiveOfferingsCallback {
        override fun onReceived(offerings: Offerings) = onSuccess(offerings)
        override fun onError(error: PurchasesError) = onError(error)
    })
