/*
 * Rebuilds a stored PromotionHistory from JSON, field by field.
 */
package app.wallpaper3

import app.wallpaper5.OfferType
import app.wallpaper5.PromotionHistory
import org.json.JSONObject

/** Reads the promotion history that [PromotionHistory.toJson] writes. */
internal object PromoOffers {
    /**
     * Missing keys read as 0 or false; a non-empty "pending" must name an OfferType, else valueOf
     * throws.
     */
    fun parsePromotionHistory(json: JSONObject): PromotionHistory = PromotionHistory(
        json.optLong("lastOpen"),
        json.optBoolean("wasSubscriber"),
        json.optLong("churnedAt"),
        json.optLong("lastWinback"),
        json.optString("pending").takeIf { it.isNotEmpty() }?.let { OfferType.valueOf(it) },
    )
}
