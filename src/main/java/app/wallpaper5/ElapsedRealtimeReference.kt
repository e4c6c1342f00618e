/*
 * Supplies the time since boot in milliseconds, deep sleep included, as a callable clock function.
 */
package app.wallpaper5

import android.os.SystemClock

object ElapsedRealtimeReference : () -> Long {
    override fun invoke(): Long = SystemClock.elapsedRealtime()
}
