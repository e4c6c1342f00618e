/*
 * Wraps AutoWallpaperWorker.currentConfiguration for one fixed preferences object and revision, so
 * it can be passed around as a plain () -> Boolean.
 */
package app.wallpaper4

import android.content.SharedPreferences
import cyvinix.wallpaper.one4wall.AutoWallpaperWorker

class CurrentConfigCheck(
	private val prefs: SharedPreferences,
	private val revision: Long,
) : () -> Boolean {
	override operator fun invoke() = AutoWallpaperWorker.currentConfiguration(prefs, revision)
}
