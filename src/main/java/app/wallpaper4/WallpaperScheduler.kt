/*
 * Persists the auto-wallpaper configuration in auto_wallpaper_prefs and starts or cancels its
 * background work. saveConfig validates its input and keeps the already-shown URLs that remain in
 * the new day and night lists. It writes everything in one commit with a fresh
 * native_config_revision, then either schedules periodic work or cancels it. A companion-level
 * lock serializes saveConfig and cancelWork across all instances.
 */
package app.wallpaper4

import android.content.Context
import app.autowallpaper.AutoWallpaperScheduling
import app.wallpaper4.SelectionUtils.cleanUrls
import app.wallpaper4.SelectionUtils.mergeShown
import app.wallpaper5.Wallpaper
import y9.e
import y9.f
import y9.r_2

class WallpaperScheduler(val context: Context) : app.wallpaper.WallpaperScheduler() {
	val prefs = context.getSharedPreferences("auto_wallpaper_prefs", Context.MODE_PRIVATE)
	fun saveConfig(
		enabled: Boolean,
		source: String,
		intervalHours: Int,
		target: String,
		urls: List<String>,
		nightSource: String?,
		nightUrls: List<String>,
	) {
		synchronized(lock) {
			// An interval not in intervalOptions, e.g. 3 hours, fails require with
			// IllegalArgumentException.
			require(source in setOf("favorites", "foryou") && intervalHours in intervalOptions && target in setOf("home", "lock", "both"))
			require(nightSource == null || nightSource in setOf("favorites", "foryou"))
			val cleanUrls = urls.cleanUrls()
			if (enabled && cleanUrls.isEmpty()) throw IllegalArgumentException("No wallpapers are available for this source.")

			// The set is null only when shown_urls was never written. mergeShown then falls back
			// to the older shown_indices string, indexed into the stored wallpaper_urls.
			val currentSet = if (prefs.contains("shown_urls")) prefs.getStringSet("shown_urls", emptySet()) else null
			// URLs are stored joined by "|||"; an empty stored value splits to a single empty
			// string, which matches no real URL.
			val currentUrls = (prefs.getString("wallpaper_urls", "") ?: "").split("|||")
			val currentIndicesStr = prefs.getString("shown_indices", "") ?: ""
			val mergedShownSet = cleanUrls.mergeShown(currentSet, currentUrls, currentIndicesStr)

			val cleanNightUrls = nightUrls.cleanUrls()
			val currentSetNight = if (prefs.contains("shown_urls_night")) prefs.getStringSet("shown_urls_night", emptySet()) else null
			val currentUrlsNight = (prefs.getString("wallpaper_urls_night", "") ?: "").split("|||")
			// The night list has no older index string, so only shown_urls_night carries over.
			val currentIndicesStrNight = ""
			val mergedShownSetNight = cleanNightUrls.mergeShown(currentSetNight, currentUrlsNight, currentIndicesStrNight)

			// check throws IllegalStateException if the synchronous commit fails, before any work
			// is scheduled. shown_indices is removed because its contents now live in shown_urls,
			// and nanoTime gives each save a new revision.
			check(
				prefs.edit()
					.putBoolean("enabled", enabled)
					.putString("source", source)
					.putInt("interval_hours", intervalHours)
					.putString("apply_target", target)
					.putString("wallpaper_urls", cleanUrls.joinToString("|||"))
					.putStringSet("shown_urls", mergedShownSet)
					.remove("shown_indices")
					.putString("night_source", nightSource)
					.putString("wallpaper_urls_night", cleanNightUrls.joinToString("|||"))
					.putStringSet("shown_urls_night", mergedShownSetNight)
					.putLong("native_config_revision", System.nanoTime())
					.commit()
			)
			if (enabled) AutoWallpaperScheduling.schedulePeriodicWork(context, intervalHours, true) else cancelWork()
		}
	}

	/** The status block's "test now" (ScreenContent2 kind 0): the change now, as ReferenceInvoker kind 10 runs it. */
	override fun triggerNow() {
		app.focus.ReferenceInvoker(0, this, WallpaperScheduler::class.java, "applyNow", "applyNow()V", 0, 10).invoke()
	}

	/**
	 * Disables the feature and bumps the revision through asynchronous apply, unlike the checked
	 * commit in saveConfig.
	 */
	fun cancelWork() = synchronized(lock) {
		prefs.edit().putBoolean("enabled", false).putLong("native_config_revision", System.nanoTime()).apply()
		r_2.f(context).e("auto_wallpaper_work")
		// This is the same preferences file as prefs; the stored next_run_at is cleared.
		context.getSharedPreferences("auto_wallpaper_prefs", Context.MODE_PRIVATE).edit().remove("next_run_at").apply()
		r_2.f(context).e("auto_wallpaper_immediate_work")
	}

	/** The image URLs of [source], "favorites" or "foryou", less those the user may not use, for [saveConfig]. */
	suspend fun loadWallpapers(source: String, favoriteIds: Set<String>, unlockedIds: Set<String>, canUse: (Wallpaper) -> Boolean): List<String> =
		WallpaperFetchCoroutine(this, source, favoriteIds, emptySet()) { it.id in unlockedIds || canUse(it) }.fetch()

	companion object {
		// Shared by every WallpaperScheduler instance, so saves and cancels from different
		// instances never interleave.
		private val lock = Any()
		// The only interval_hours values saveConfig accepts.
		private val intervalOptions = listOf(1, 2, 4, 6, 8, 12, 24, 36, 48)
	}
}
