// Plain stand-ins for RevenueCat's store product and transaction records (billing is not rebuilt).
package com.revenuecat.purchases.models

interface StoreProduct {
    val id: String
    val price: Price
    val defaultOption: SubscriptionOption?
}

class StoreTransaction(val productIds: List<String>, val purchaseToken: String, val orderId: String? = null)
