/*
 * Holds an owner with its offer type and an optional sale.
 */
package app.wallpaper5

data class PendingPromotion(
    val owner: String,
    val offer: OfferType,
    val sale: SaleOffer?,
)
