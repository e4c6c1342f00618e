/*
 * Schedules the periodic auto-wallpaper work and records when it was scheduled. The interval is
 * forced to at least one hour, the request is built with its constraints, interval, flex and the
 * tag auto_wallpaper_periodic, and it is enqueued under the unique name auto_wallpaper_work. The
 * schedule times in auto_wallpaper_prefs are then written, but only on a first or forced schedule.
 */
package app.autowallpaper

import android.content.Context
import cyvinix.wallpaper.one4wall.AutoWallpaperWorker
import fa.d
import java.util.concurrent.TimeUnit
import x9.b
import x9.c
import x9.d
import x9.f
import x9.g
import y9.b
import y9.f

/** Schedules the auto-change worker (moved here from app.wallpaper.WallpaperScheduler, whose icon stays there). */
object AutoWallpaperScheduling {
    /** Schedule periodic updates for Auto mode via WorkManager (ExistingPeriodic) */
    @JvmStatic
    fun schedulePeriodicWork(context: Context, intervalHours: Int, forceReschedule: Boolean) {
        // A zero or negative interval becomes one hour, so 0 schedules hourly and 6 stays 6.
        val safeHours = intervalHours.toLong().coerceAtLeast(1L)
        val defaultNetworkRequest = ga.h_2.b
        val defaultNetworkType = x9.y_2.NOT_REQUIRED
        val constraints = x9.f_2(
            ga.h_2(null), x9.y_2.CONNECTED,
            false, false, false, false, -1L, -1L,
            ym.m_2.i0(LinkedHashSet())
        )
        // The period is safeHours in hours and the flex is 15 minutes, both passed as
        // milliseconds. For 6 hours that is 21,600,000 ms with a 900,000 ms flex.
        val intervalUnit = TimeUnit.HOURS
        val flexUnit = TimeUnit.MINUTES
        val builder = x9.g0_2(AutoWallpaperWorker::class.java)
        (builder.c as fa.p_2).d(intervalUnit.toMillis(safeHours), flexUnit.toMillis(15L))
        val constrainedBuilder = builder.g(constraints) as x9.g0_2
        val backoffPolicy = x9.a_2.EXPONENTIAL
        val taggedBuilder = constrainedBuilder.f() as x9.g0_2
        (taggedBuilder.d as MutableSet<String>).add("auto_wallpaper_periodic")
        val request = taggedBuilder.b() as x9.h0_2

        // A forced reschedule replaces the queued work; otherwise the existing work under the same
        // unique name is updated.
        val policy = if (forceReschedule) x9.m_2.CANCEL_AND_REENQUEUE else x9.m_2.UPDATE
        y9.r_2.f(context)
            .b("auto_wallpaper_work", policy, request)

        val sharedPreferences = context.getSharedPreferences("auto_wallpaper_prefs", Context.MODE_PRIVATE)
        sharedPreferences.edit().apply {
            putInt("scheduler_version", 2)
            // Without force, the timestamps are written only while last_scheduled_at is still 0 or
            // absent. A later plain call keeps the earlier times and any last_error.
            if (forceReschedule || sharedPreferences.getLong("last_scheduled_at", 0L) == 0L) {
                val now = System.currentTimeMillis()
                putLong("last_scheduled_at", now)
                // For example, scheduled at now with 6 hours, next_run_at is now plus 21,600,000
                // ms.
                putLong("next_run_at", now + java.util.concurrent.TimeUnit.HOURS.toMillis(safeHours))
                remove("last_error")
            }
        }
            .apply()
    }
}
