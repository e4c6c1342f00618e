package app.wallpaper5

/**
 * Where a Pro plan comes from: its package [id] in the [offering], the store [product] it sells
 * and the period [type] that product runs for.
 */
data class PlanSource(val id: String, val type: PlanType, val product: String, val offering: String)
