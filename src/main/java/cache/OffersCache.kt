package cache

import android.os.SystemClock
import app.wallpaper5.Snapshot

/**
 * The last loaded offers with the account key they were loaded for; an entry stays fresh for
 * five minutes of elapsed time.
 */
class OffersCache {
    var entry: Snapshot? = null

    fun isFresh(savedAt: Long): Boolean = SystemClock.elapsedRealtime() - savedAt in 0 until FRESH_MS

    fun clear() {
        entry = null
    }

    private companion object {
        const val FRESH_MS = 5 * 60 * 1000L
    }
}
