/*
 * Records one welcome-gift claim in SharedPreferences. The offered wallpaper is stored as JSON
 * under "offered", and the claimed access id is stored under "claimed" and mirrored in a StateFlow
 * that observers can collect.
 */
package app.wallpaper5

import android.content.Context
import app.wallpaper3.WallpaperParser2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject

class WelcomeGiftClaim(context: Context) {
    internal val preferences = context.getSharedPreferences("one4wall_welcome_gift", Context.MODE_PRIVATE)
    private val claimed = MutableStateFlow(preferences.getString("claimed", null))
    val claimState = claimed.asStateFlow()

    fun isClaimed(wallpaper: Wallpaper) = wallpaper.resolveAccessId() == claimed.value

    @Synchronized
    fun claim(wallpaper: Wallpaper) {
        // Only the wallpaper currently offered can be claimed; any other wallpaper throws
        // IllegalArgumentException.
        require(getOffered()?.resolveAccessId() == wallpaper.resolveAccessId())
        // commit writes synchronously, and a failed write throws before the flow changes, so the
        // flow never gets ahead of storage.
        check(preferences.edit().putString("claimed", wallpaper.resolveAccessId()).commit())
        claimed.value = wallpaper.resolveAccessId()
    }

    /** [claim] under the name RequestCoroutine calls it by (the store's put). */
    fun put(wallpaper: Wallpaper) = claim(wallpaper)

    fun getOffered() =
        preferences.getString("offered", null)?.let { raw ->
            runCatching { WallpaperParser2.parseWallpaper(JSONObject(raw)) }.getOrNull()
        }
}
