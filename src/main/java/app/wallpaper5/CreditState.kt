/*
 * Immutable snapshot of credit and purchase state; every field defaults to null, false or empty,
 * so a bare CreditState() means nothing is loaded, pending or failed.
 */
package app.wallpaper5

data class CreditState(
    val owner: String? = null,
    val balance: Int? = null,
    val refreshing: Boolean = false,
    val products: List<BillingProduct> = emptyList(),
    val loadingStore: Boolean = false,
    val purchasing: Boolean = false,
    val awaitingGrant: Boolean = false,
    val checkingPurchase: Boolean = false,
    val error: String? = null,
    val success: Boolean = false,
    val verified: Boolean = false,
    val safeGeneration: Boolean = false,
)
