package app.logging

import android.util.Log

/** Logs a failed call to a remote (binder) service. */
object RemoteCallLog {
    @JvmStatic
    fun error(message: String, error: Throwable) {
        Log.e("Ads", message, error)
    }
}
