/*
 * An immutable unlock snapshot; the defaults have no owner, nothing loading and no error.
 */
package app.wallpaper5

data class RewardUnlockState(
    val owner: String? = null,
    val wallpaper: String? = null,
    val loading: Boolean = false,
    val remaining: Int? = null,
    val eligible: Boolean = false,
    val pending: Boolean = false,
    val error: String? = null
)
