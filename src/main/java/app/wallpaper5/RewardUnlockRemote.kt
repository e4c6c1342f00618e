package app.wallpaper5

/**
 * The backend's answer to a reward unlock: the unlocks left today, whether the user may unlock,
 * the wallpapers unlocked, and whether the asked one already was.
 */
data class RewardUnlockRemote(
    val remaining: Int,
    val eligible: Boolean,
    val unlocked: Set<String>,
    val alreadyUnlocked: Boolean,
)
