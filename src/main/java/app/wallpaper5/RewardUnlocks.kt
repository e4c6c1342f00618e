package app.wallpaper5

import android.content.Context

/**
 * The wallpapers unlocked by rewarded ads, kept per account in "one4wall_reward_unlocks" (the
 * preferences RewardUnlockManager keeps them in). Deleting an account clears its own.
 */
class RewardUnlocks(context: Context) {
    private val prefs = context.getSharedPreferences("one4wall_reward_unlocks", Context.MODE_PRIVATE)

    fun clearAccount(userId: String) {
        prefs.edit().apply { prefs.all.keys.filter { it.split(':').contains(userId) }.forEach(::remove) }.apply()
    }
}
