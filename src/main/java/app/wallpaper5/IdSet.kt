package app.wallpaper5

import android.content.Context

/** The ids of the wallpapers that the user has hidden, kept in the app's preferences. */
class IdSet(private val context: Context) {
    fun hiddenIds(): Set<String> =
        context.getSharedPreferences("one4wall_hidden_ids", Context.MODE_PRIVATE).getStringSet("hidden", emptySet())!!.toSet()
}
