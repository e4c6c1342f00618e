/*
 * Pairs a pro-ownership flag with an optional trial expiry time.
 */
package app.wallpaper5

data class ProPurchaseAccess(
    val hasPro: Boolean,
    val trialExpiryMs: Long?
)
