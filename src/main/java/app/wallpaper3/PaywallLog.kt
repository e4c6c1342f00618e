package app.wallpaper3

import android.util.Log

/** The paywall's own log lines (load and render timings). */
object PaywallLog {
    fun logPaywallMessage(message: String) {
        Log.i("One4Paywall", message)
    }
}
