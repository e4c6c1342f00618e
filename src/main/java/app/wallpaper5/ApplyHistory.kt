package app.wallpaper5

import android.content.Context

/** When each screen (home, lock, both) last got a wallpaper, kept in the app's preferences. */
class ApplyHistory(context: Context) {
    private val prefs = context.getSharedPreferences("one4wall_apply_history", Context.MODE_PRIVATE)

    fun record(time: Long, destination: String) {
        prefs.edit().putLong(destination, time).apply()
    }
}
