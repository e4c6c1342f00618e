/*
 * Pairs a paywall session key with its verification time, printed as Verified(...).
 */
package app.wallpaper5

data class VerifiedReceipt(
    val key: PaywallSessionKey,
    val verifiedAt: Long,
) {
    override fun toString(): String = "Verified(key=$key, at=$verifiedAt)"
}
