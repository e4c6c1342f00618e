package app.ui4

import android.content.Context
import app.daily.DailyPicker
import app.images.ImageCaches
import widget.DailyWidgetHelper
import app.wallpaper5.CatalogQuery
import app.wallpaper5.CatalogRepository
import app.wallpaper5.DailyDrop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cyvinix.wallpaper.one4wall.One4WallApplication
import java.io.File

/**
 * The home-screen widget's daily picker. Picks a daily drop and downloads
 * its image into a private cache file the widget renders from.
 *
 * Downloads are atomic: write to a `.part` file, rename on success. A
 * failed download leaves the previously cached image intact.
 *
 * Two flavours: with an application it clears the image cache and runs the
 * renderer's daily seed; without one it downloads and caches the daily image.
 */
internal class DailyWidgetSync(
    private val context: Context,
    private val warmSeed: One4WallApplication?,
) {
    /** Download-only variant. */
    constructor(context: Context) : this(context, null)

    /** Clears the image cache, then runs the renderer's daily seed on the IO dispatcher. */
    suspend fun runWithApplication() {
        ImageCaches.get(context).cache.value?.clear()
        // Throws when built with the download-only constructor, so call this only on an instance
        // given an application.
        val renderer = warmSeed!!.renderer
        withContext(Dispatchers.IO) { renderer.loadDailySeed() }
    }

    /** Returns `true` when a daily image was downloaded and stored for the widget. */
    suspend fun runDailySync(): Boolean {
        // Any other application type yields false without touching the cache.
        val app = context.applicationContext as? One4WallApplication ?: return false
        val query = CatalogQuery()

        val picker = DailyPicker(CatalogRepository(app, app.httpClient()))
        val daily: DailyDrop? = withContext(Dispatchers.IO) {
            picker.pickDaily(query, false)
        }
        // No drop picked: the previously cached image and stored title stay as they are.
        if (daily == null) return false

        // Download into a private cache file the widget reads on every
        // render. Atomic .part → final rename so a partial download does
        // not corrupt the cached image.
        val url = daily.wallpaper.downloadUrl().takeIf { it.isNotBlank() }
        // A blank URL ends with false and leaves the cache and preferences unchanged.
        if (url != null) {
            val out = File(context.cacheDir, "widget-daily.jpg")
            val tmp = File(context.cacheDir, "widget-daily.jpg.part")
            val ok = try {
                DailyWidgetHelper.download(app.httpClient(), url, tmp)
                // If the first rename fails, the old image is deleted and the rename retried. If
                // that also fails, `check` throws into the catch below.
                check(tmp.renameTo(out) || (out.delete() && tmp.renameTo(out)))
                true
            } catch (e: Exception) {
                // Drops the partial file so the next attempt does not reuse it.
                tmp.delete()
                false
            }
            // Preferences are only written after a successful rename, so the stored title matches
            // the cached image.
            if (!ok) return false

            // Store the title and, when it is purely numeric, the id
            // alongside the cached image, and when the next drop is featured (0 when unknown).
            context.getSharedPreferences("one4wall_widget_prefs", Context.MODE_PRIVATE)
                .edit()
                .putString("daily_title", daily.wallpaper.title)
                .putString("daily_id", daily.wallpaper.id.takeIf { id -> id.all { it.isDigit() } && !id.isBlank() })
                .putLong("daily_at", System.currentTimeMillis())
                .putLong("daily_next_at", daily.nextAt ?: 0L)
                .apply()
            return true
        }
        return false
    }
}
