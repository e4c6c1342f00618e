package storage

import android.content.Context

/** Data cached on this device for the signed-in account; sign-out clears it. */
class LocalCache(context: Context) {
    private val prefs = context.getSharedPreferences("one4wall_local_cache", Context.MODE_PRIVATE)

    fun clear() {
        prefs.edit().clear().apply()
    }
}
