// Plain stand-ins for RevenueCat's customer, entitlement, subscription and offering records
// (billing is not rebuilt): the stand-in SDK fills them from the entitlements a test granted.
package com.revenuecat.purchases

import java.util.Date

class CustomerInfo(
    val entitlements: EntitlementInfos,
    val subscriptionsByProductIdentifier: Map<String, SubscriptionInfo>,
    val originalAppUserId: String,
    val requestDate: Date
) {
    val activeSubscriptions: Set<String>
        get() = subscriptionsByProductIdentifier.values.filter { it.isActive }.map { it.productIdentifier }.toSet()
    /**
     * Here only products behind a granted entitlement count, whereas RevenueCat lists every
     * product the customer bought, entitlement or not.
     */
    val allPurchasedProductIds: Set<String>
        get() = entitlements.all.values.map { it.productIdentifier }.toSet()
}

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }

    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class EntitlementInfo(
    val identifier: String,
    val productIdentifier: String,
    val periodType: PeriodType,
    val expirationDate: Date?,
    val willRenew: Boolean
) {
    /** Lifetime access has no expiration; anything else is active until it expires. */
    val isActive: Boolean get() = expirationDate == null || expirationDate.after(Date())
}

class SubscriptionInfo(
    val productIdentifier: String,
    private val active: Boolean,
    val periodType: PeriodType,
    val willRenew: Boolean,
    val expiresDate: Date?,
    val store: Store = Store.PLAY_STORE,
    val billingIssuesDetectedAt: Date? = null,
    val refundedAt: Date? = null
) {
    /**
     * Here a stored flag, unlike RevenueCat, which checks expiresDate.
     */
    val isActive: Boolean get() = active
}

enum class PeriodType { NORMAL, INTRO, TRIAL, PREPAID }

enum class Store { APP_STORE, MAC_APP_STORE, PLAY_STORE, STRIPE, PROMOTIONAL, AMAZON, UNKNOWN_STORE }

class Offerings(val current: Offering?, val all: Map<String, Offering>)

class Offering(val identifier: String, val availablePackages: List<Package>)

class Package(val identifier: String, val product: com.revenuecat.purchases.models.StoreProduct)
