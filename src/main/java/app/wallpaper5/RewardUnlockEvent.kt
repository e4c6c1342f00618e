/*
 * Records a reward unlock for an owner's wallpaper, with confirmation and rejection text.
 */
package app.wallpaper5

data class RewardUnlockEvent(
    val owner: String,
    val wallpaper: String,
    val id: String?,
    val confirmed: Boolean,
    val rejection: String?,
)
