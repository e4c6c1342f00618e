package app.wallpaper

import android.content.Context
import cyvinix.wallpaper.one4wall.AutoWallpaperWorker
import java.util.concurrent.TimeUnit

abstract class WallpaperScheduler {
    /** Runs the auto-change once now (the settings' "test now", ScreenContent2 kind 0). */
    abstract fun triggerNow()

    companion object {
        /** The auto-change schedule, as the start's set-up names it (AutoWallpaperScheduling holds it). */
        @JvmStatic
        fun schedulePeriodicWork(appContext: Context, intervalHours: Int, reschedule: Boolean) =
            app.autowallpaper.AutoWallpaperScheduling.schedulePeriodicWork(appContext, intervalHours, reschedule)

        /** Cached "Filled.Add" vector, built on first request. */
        @JvmField
        var addIconCache: k2.f_2? = null

        /**
         * The vector is built once and later calls return the same instance.
         */
        @JvmStatic
        fun addIcon(): k2.f_2 {
            val cached = addIconCache
            if (cached != null) {
                return cached
            }
            val builder = k2.e_2("Filled.Add", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val defaultFillType = k2.h0_2.a
            val fill = e2.c1_2(e2.z_2.b)
            // Plus sign outline
            val path = ba.m_2(1)
            path.n(19.0f, 13.0f)
            path.k(-6.0f)
            path.s(6.0f)
            path.k(-2.0f)
            path.s(-6.0f)
            path.j(5.0f)
            path.s(-2.0f)
            path.k(6.0f)
            path.r(5.0f)
            path.k(2.0f)
            path.s(6.0f)
            path.k(6.0f)
            path.s(2.0f)
            path.f()
            k2.e_2.a(builder, path.a, fill)
            val icon = builder.b()
            addIconCache = icon
            return icon
        }
    }
}
