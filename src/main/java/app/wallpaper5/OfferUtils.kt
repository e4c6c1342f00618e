package app.wallpaper5

import access.AccessState
import access.AccessStatus
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.RecurrenceMode
import com.revenuecat.purchases.models.SubscriptionOption

/** The paywall's reading of the store's offerings: which products are Pro plans and how each is priced. */
object OfferUtils {
    /** The period of the Pro product [productId]; null for credits and unknown products. */
    fun toProductPeriod(productId: String): PlanType? = productId.toProductPeriod()

    /** A plan on sale ([discount] percent off) is the featured one. */
    fun isFeatured(discount: Int?): Boolean = discount != null && discount > 0

    /** The percent off that a sale of [type] gives; null for offers that are no sale. */
    fun discountOf(type: OfferType?): Int? = when (type) {
        OfferType.Sale20 -> 20
        OfferType.Sale50 -> 50
        OfferType.Sale70 -> 70
        else -> null
    }

    /** The server answers that the trial offer is one for new subscribers only. */
    fun isNewSubscriberTrial(response: org.json.JSONObject): Boolean = response.optString("reason") == "new_subscriber_trial"

    /** An offer that starts with a free phase. */
    fun isTrialOption(option: SubscriptionOption): Boolean = option.freePhase != null

    /**
     * The Pro plans of the current offering, in its order: each subscription with its default
     * offer (the free trial where the store has one) and its phases, each lifetime product as one
     * payment. A sale of [discount] percent shows the price before it as [ProPlan.originalPrice].
     */
    fun plansOf(offerings: Offerings, discount: Int? = null): List<ProPlan> {
        val offering = offerings.current ?: return emptyList()
        return offering.availablePackages.mapNotNull { pack ->
            val product = pack.product
            val type = toProductPeriod(product.id) ?: return@mapNotNull null
            val option = if (type == PlanType.Lifetime) null else product.defaultOption
            val phases = option?.let(::pricingPhaseKinds).orEmpty()
            val yearly = product.period?.takeIf { it.unit == Period.Unit.YEAR && it.value == 1 }
            val monthly = yearly?.let { formatMicros(product.price.amountMicros / 12, product.price.currencyCode) }
            val sale = discount?.takeIf { it in 1..99 }
            val original = sale?.let { formatMicros(product.price.amountMicros * 100 / (100 - it), product.price.currencyCode) }
            ProPlan(
                PlanSource(pack.identifier, type, product.id, offering.identifier),
                product.price.formatted, monthly, phases, sale, original, true, pack, option,
            )
        }
    }

    private fun formatMicros(micros: Long, currency: String): String =
        java.text.NumberFormat.getCurrencyInstance(android.content.res.Resources.getSystem().configuration.locales[0]).apply {
            this.currency = java.util.Currency.getInstance(currency)
            // the currency's own cents, not the locale's (a yen locale writes dollars without them)
            this.currency!!.defaultFractionDigits.takeIf { it >= 0 }?.let { minimumFractionDigits = it; maximumFractionDigits = it }
        }.format(micros / 1_000_000.0)
}

/** A plan whose phases include a free trial. */
fun hasTrialPhase(phases: List<PlanPhase>): Boolean = phases.any { it.free }

/** The phases of [option] as a plan lists them: price, whether free, period, cycles, recurring. */
fun pricingPhaseKinds(option: SubscriptionOption): List<PlanPhase> = option.pricingPhases.map { phase ->
    PlanPhase(
        phase.price.formatted,
        phase.price.amountMicros == 0L,
        PlanPeriod(phase.billingPeriod.value, phase.billingPeriod.unit.name),
        phase.billingCycleCount ?: 0,
        phase.recurrenceMode == RecurrenceMode.INFINITE_RECURRING,
    )
}

/**
 * A free trial is bought only by a signed-in account whose access is confirmed free, with no
 * subscription history, on a registered device that holds no trial attempt for another owner.
 */
fun isTrialAccessVerified(
    access: AccessState,
    signedIn: Boolean,
    deviceId: String,
    hasSubscriptions: Boolean?,
    trialClaims: Set<String>,
): Boolean = signedIn && deviceId.isNotBlank() && hasSubscriptions == false &&
    access.status == AccessStatus.ConfirmedFree && trialClaims.all { it == access.owner }
