// Plain stand-ins for RevenueCat's price records (billing is not rebuilt).
package com.revenuecat.purchases.models

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

class PricingPhase(val price: Price)

/** A subscription's offer: its pricing phases, the first free one being its free phase. */
class SubscriptionOption(val pricingPhases: List<PricingPhase>) {
    val freePhase: PricingPhase? get() = pricingPhases.firstOrNull { it.price.amountMicros == 0L }
}
