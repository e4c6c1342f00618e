package data

import android.content.Context
import app.wallpaper5.AdFrequency

/** The ad frequency counters as the ads keep them in their preferences file ("one4wall_ads"). */
class AdCounters(context: Context) {
    val prefs = context.getSharedPreferences("one4wall_ads", Context.MODE_PRIVATE)

    var counters = AdFrequency(
        prefs.getLong("downloads", 0L), prefs.getLong("interstitialAt", 0L), prefs.getLong("openAt", 0L),
        prefs.getString("openDay", "") ?: "", prefs.getInt("openCount", 0), prefs.getLong("launches", 0L),
    )

    fun save() {
        prefs.edit().putLong("downloads", counters.downloads).putLong("interstitialAt", counters.interstitialAt)
            .putLong("openAt", counters.openAt).putString("openDay", counters.openDay)
            .putInt("openCount", counters.openCount).putLong("launches", counters.launches).apply()
    }

    companion object {
        /** A legacy counter: quotes stripped; missing, non-numeric or negative values give 0. */
        @JvmStatic
        fun readCount(storage: Map<String, String>, key: String): Long =
            storage[key]?.trim('"')?.toLongOrNull()?.takeIf { it >= 0L } ?: 0L
    }
}
