package cyvinix.wallpaper.one4wall

import android.app.WallpaperManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.wallpaper4.CurrentConfigCheck
import app.wallpaper4.SelectionUtils
import app.wallpaper4.SelectionUtils.selectPool
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * Auto-change: sets the next wallpaper from the saved list (the night list at night, when a night
 * source is set), one not shown in this cycle, on the home screen, the lock screen or both.
 */
class AutoWallpaperWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val prefs = applicationContext.getSharedPreferences("auto_wallpaper_prefs", Context.MODE_PRIVATE)
        if (!prefs.getBoolean("enabled", false)) return@withContext Result.success()
        val stillCurrent = CurrentConfigCheck(prefs, prefs.getLong("native_config_revision", 0L))
        val now = System.currentTimeMillis()
        val suffix = if (prefs.getString("night_source", null) != null && SelectionUtils.isNightTime(now)) "_night" else ""
        val pool = prefs.getString("wallpaper_urls$suffix", "").orEmpty().split("|||")
            .selectPool(prefs.getStringSet("shown_urls$suffix", null).orEmpty(), prefs.getString("last_url", null))
        val url = pool.candidates.randomOrNull()
        if (url == null) {
            prefs.edit().putString("last_error", "No wallpapers are configured").apply()
            return@withContext Result.success()
        }
        try {
            val http = (applicationContext as One4WallApplication).httpClient()
            val bitmap = http.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val image = if (response.isSuccessful) BitmapFactory.decodeStream(response.body!!.byteStream()) else null
                // An address gone from the server (404, 410) or answering with no image counts as shown in this cycle, so the retry
                // takes another; a config saved or turned off meanwhile keeps its own list
                if (image == null && (response.isSuccessful || response.code == 404 || response.code == 410) && stillCurrent())
                    prefs.edit().putStringSet("shown_urls$suffix", pool.shownUrls + url).apply()
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                image ?: throw IOException("Not an image")
            }
            // A config saved or turned off during the download wins over this run.
            if (!stillCurrent()) return@withContext Result.success()
            val which = when (prefs.getString("apply_target", "both")) {
                "home" -> WallpaperManager.FLAG_SYSTEM
                "lock" -> WallpaperManager.FLAG_LOCK
                else -> WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
            }
            WallpaperManager.getInstance(applicationContext).setBitmap(bitmap, null, true, which)
            pool.shownUrls += url
            prefs.edit()
                .putStringSet("shown_urls$suffix", pool.shownUrls)
                .putString("last_url", url)
                .putLong("last_success_at", now)
                .remove("last_error")
                // Only the schedule's own run moves its next change; "change now" and the widget's tap keep it.
                .apply { if ("auto_wallpaper_periodic" in tags) putLong("next_run_at", now + TimeUnit.HOURS.toMillis(prefs.getInt("interval_hours", 24).toLong())) }
                .apply()
            Result.success()
        } catch (e: IOException) {
            // A run overtaken by a saved or turned-off config ends, leaving that config's status alone.
            if (!stillCurrent()) return@withContext Result.success()
            prefs.edit().putString("last_error", e.message ?: e.javaClass.simpleName).apply()
            Result.retry()
        }
    }

    companion object {
        /** True while the saved config is still enabled and unchanged since [revision] was read. */
        fun currentConfiguration(prefs: SharedPreferences, revision: Long): Boolean =
            prefs.getBoolean("enabled", false) && prefs.getLong("native_config_revision", 0L) == revision
    }
}
