package app.wallpaper5

/**
 * Timed sale offer, active from startsAt inclusive up to endsAt exclusive, in milliseconds.
 */
data class SaleOffer(
    val id: String,
    val offer: OfferType,
    val name: String,
    val description: String,
    val button: String,
    val startsAt: Long,
    val endsAt: Long,
    val image: String?
) {
    fun isActiveAt(nowMillis: Long): Boolean = nowMillis in startsAt..<endsAt
}
