/*
 * Holds one access check's source, verified owner, result and optional trial expiry.
 */
package access

data class AccessEvidence(
	val source: String,
	val verifiedOwner: String,
	val result: AccessResult,
	val trialExpiryMs: Long?
)
