// Plain stand-ins for RevenueCat's store product and transaction records (billing is not rebuilt).
package com.revenuecat.purchases.models

interface StoreProduct {
    val id: String
    val price: Price
    val defaultOption: SubscriptionOption?
    /** A subscription's offers (base plan and free-trial offer); null for a one-time product. */
    val subscriptionOptions: List<SubscriptionOption>? get() = null
    val period: Period? get() = null
}

/** A product of the store's list on this machine (see Purchases.storeProducts). */
class StandInStoreProduct(
    override val id: String,
    override val price: Price,
    override val period: Period?,
    override val subscriptionOptions: List<SubscriptionOption>?,
) : StoreProduct {
    override val defaultOption: SubscriptionOption? get() = subscriptionOptions?.firstOrNull { it.freePhase != null } ?: subscriptionOptions?.firstOrNull()
}

class StoreTransaction(val productIds: List<String>, val purchaseToken: String, val orderId: String? = null)
