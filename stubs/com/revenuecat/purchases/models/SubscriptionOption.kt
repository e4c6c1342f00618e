// Plain stand-ins for RevenueCat's price records (billing is not rebuilt).
package com.revenuecat.purchases.models

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

/** A billing period as ISO 8601 gives it: [value] [unit]s. */
class Period(val value: Int, val unit: Unit, val iso8601: String) {
    enum class Unit { DAY, WEEK, MONTH, YEAR, UNKNOWN }
}

enum class RecurrenceMode { INFINITE_RECURRING, FINITE_RECURRING, NON_RECURRING }

class PricingPhase(
    val price: Price,
    val billingPeriod: Period = Period(1, Period.Unit.YEAR, "P1Y"),
    val recurrenceMode: RecurrenceMode = RecurrenceMode.INFINITE_RECURRING,
    val billingCycleCount: Int? = null,
)

/** A subscription's offer: its pricing phases, the first free one being its free phase. */
class SubscriptionOption(
    val pricingPhases: List<PricingPhase>,
    val id: String = "",
    val isBasePlan: Boolean = true,
    val isPrepaid: Boolean = false,
) {
    val freePhase: PricingPhase? get() = pricingPhases.firstOrNull { it.price.amountMicros == 0L }
    /** The store offers no instalment plans here. */
    val installmentsInfo: Any? get() = null
}
