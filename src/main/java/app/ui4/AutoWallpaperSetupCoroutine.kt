/*
 * Runs one of three startup tasks on the catalog view model, chosen by variant: 0 clears the
 * wallpaper store, 1 starts the analytics session and then checks the Auto Wallpaper schedule, and
 * any other value loads promo sections. In variant 1 the analytics work is guarded by the shared
 * sessionStarted flag, and the schedule work reads and writes the "auto_wallpaper_prefs" shared
 * preferences.
 */
package app.ui4

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.wallpaper.WallpaperScheduler
import app.session.SessionTracker

class AutoWallpaperSetupCoroutine(
    private val owner: WallpaperCatalogViewModel,
    private val variant: Int
) {
    operator fun invoke() {
        when (variant) {
            0 -> {
                owner.wallpaperStore.clearAll()
            }
            1 -> {
                val analytics = owner.analytics
                // analytics session setup runs only once
                if (!analytics.sessionStarted) {
                    // The flag is set before any call runs, so if a later step fails the session
                    // setup is still not tried again on the next invoke.
                    analytics.sessionStarted = true
                    // runCatching swallows any failure here, and the steps after the failing one
                    // are skipped.
                    runCatching {
                        analytics.firebase.setAnalyticsCollectionEnabled(true)
                        analytics.firebase.setDefaultEventParameters(
                            Bundle().apply {
                                putString("platform", "android")
                                putString("app_version", "5.2.40")
                            }
                        )
                        SessionTracker.getInstance().start()
                        analytics.logEvent(
                            "session_start_v2",
                            mapOf("app_version" to "5.2.40", "build_number" to "500168")
                        )
                        analytics.logEvent("app_opened", emptyMap())
                        // The user property is set only when an arm has been stored; a missing key
                        // gives null and writes nothing.
                        val onboardingArm = analytics.preferences.getString("personal_onboarding_arm", null)
                        if (onboardingArm != null) {
                            analytics.firebase.setUserProperty("personal_onboarding_arm", onboardingArm)
                        }
                    }
                }
                val context = owner.appContext
                val prefs = context.getSharedPreferences("auto_wallpaper_prefs", Context.MODE_PRIVATE)
                // Auto Wallpaper counts as off when the key is absent, and then nothing below
                // runs.
                if (prefs.getBoolean("enabled", false)) {
                    // A missing key reads as an empty string, which takes the blank branch and
                    // records an error.
                    val urls = prefs.getString("wallpaper_urls", "").orEmpty()
                    if (urls.isBlank()) {
                        prefs.edit().putString("last_error", "No wallpapers are configured").apply()
                    } else {
                        // A missing interval_hours gives 24, and a missing scheduler_version reads
                        // as 0, so rescheduling is requested.
                        runCatching {
                            // schedules written by versions before 2 are registered again
                            WallpaperScheduler.schedulePeriodicWork(
                                appContext = context,
                                intervalHours = prefs.getInt("interval_hours", 24),
                                reschedule = prefs.getInt("scheduler_version", 0) < 2
                            )
                        }.onFailure { error ->
                            if (error !is Exception && error !is LinkageError) throw error
                            // Only Exception and LinkageError reach this point; any other
                            // Throwable was rethrown on the line above and leaves invoke.
                            Log.e("AutoWallpaperScheduler", "Unable to repair Auto Wallpaper schedule", error)
                            // When the error has no message, its simple class name is stored
                            // instead.
                            prefs.edit()
                                .putString("last_error", error.message ?: error.javaClass.simpleName)
                                .apply()
                        }
                    }
                }
            }
            else -> {
                owner.loadPromoSections()
            }
        }
    }
}
