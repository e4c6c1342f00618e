package app.ui4

/** The name the battery screen's plans give it. */
typealias PaywallOfferLoadState = PaywallOfferLoad

/**
 * loading and value are separate fields, so value may be null either way.
 */
data class PaywallOfferLoad(
    val loading: Boolean,
    val value: LoadedPaywallOffers?,
    val retry: () -> Unit,
)
