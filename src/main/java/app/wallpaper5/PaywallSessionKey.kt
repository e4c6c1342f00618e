/*
 * A value whose equality and hash compare owner, uid, billingId and tier.
 */
package app.wallpaper5

data class PaywallSessionKey(
    val owner: String?,
    val uid: String?,
    val billingId: String?,
    val tier: UserTier,
)
