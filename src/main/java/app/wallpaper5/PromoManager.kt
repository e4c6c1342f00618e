package app.wallpaper5

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The promotions that the main screen offers: the one waiting to open in the sale sheet, and a
 * record of each offer shown to its owner.
 */
class PromoManager(context: Context) {
    val prefs = context.getSharedPreferences("one4wall_promotions", Context.MODE_PRIVATE)

    /** The promotion waiting to show; null while none is. */
    val pending = MutableStateFlow<PendingPromotion?>(null)

    /** Records when [promotion]'s offer was last shown to its owner. */
    fun markShown(promotion: PendingPromotion) {
        prefs.edit().putLong("shown:${promotion.owner}:${promotion.offer}", System.currentTimeMillis()).apply()
    }

    /** The sale sheet was closed: its promotion counts as shown and no longer waits. */
    fun dismiss() {
        pending.value?.let(::markShown)
        pending.value = null
    }
}
