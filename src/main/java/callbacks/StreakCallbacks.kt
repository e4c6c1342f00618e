package callbacks

import app.wallpaper5.StreakProgress

/** The streak card's callbacks over its [streak]; [kind] 22 is today's progress toward the six downloads. */
class StreakCallbacks(
    @JvmField val streak: StreakProgress,
    @JvmField val kind: Int,
) : () -> Float {
    // Six downloads complete a day: 3 downloads give 0.5, and more than six stay at 1.
    override fun invoke(): Float = (streak.downloadsToday / 6f).coerceIn(0f, 1f)
}
