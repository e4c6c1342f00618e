/*
 * Loads one owner's promotion history from private shared preferences, and falls back to an
 * all-zero default.
 */
package app.wallpaper3

import android.content.Context
import app.wallpaper5.PromotionHistory
import org.json.JSONObject

/**
 * Reads the [PromotionHistory] stored per owner id.
 */
internal object PromotionLoader {
    private const val PROMOTION_HISTORY_PREFS = "one4wall_promotions"

    fun loadPromotion(
        context: Context,
        owner: String,
    ): PromotionHistory {
        val prefs = context.getSharedPreferences(PROMOTION_HISTORY_PREFS, Context.MODE_PRIVATE)
        val stored = prefs.getString(owner, null)

        if (stored != null) {
            // Stored JSON that fails to parse is ignored, which leads to the default below.
            runCatching { PromoOffers.parsePromotionHistory(JSONObject(stored)) }
                .getOrNull()?.let { return it }
        }

        return PromotionHistory(0L, false, 0L, 0L, null)
    }
}
