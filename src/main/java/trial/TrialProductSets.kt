package trial

/** The store products and entitlement that grant Pro. */
object TrialProductSets {
    /** One-time purchases of lifetime Pro. */
    val lifetimeProductIds = setOf("lifetime_50", "lifetime_50_premium")

    /** Pro subscriptions; these carry the free trial. */
    val subscriptionProductIds = setOf("sub_year", "sub_yearly", "sub_year_premium")

    val entitlementIds = setOf("pro")

    /** Every product that grants Pro. */
    val productIds = lifetimeProductIds + subscriptionProductIds
}
