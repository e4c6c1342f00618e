package app.wallpaper5

/** A product's price as the purchase events report it: micros, currency, and whether it starts free. */
data class PriceInfo(val amountMicros: Long, val currency: String, val hasFreeTrial: Boolean)

/** How a purchase is reported. */
enum class PurchaseKind { Credits, Lifetime, Trial, Subscription }

/** The period a Pro product runs for. */
enum class PlanType { Yearly, Lifetime }

/** The period of the product [this] names (the part before ':'); null for credits and unknown products. */
fun String.toProductPeriod(): PlanType? = when (substringBefore(':')) {
    in trial.TrialProductSets.lifetimeProductIds -> PlanType.Lifetime
    in trial.TrialProductSets.subscriptionProductIds -> PlanType.Yearly
    else -> null
}
