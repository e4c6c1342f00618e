package app.crash

import android.util.Log

// Plain stand-in for the crash reporter (Crashlytics under the translator's name): non-fatal
// errors go to the log, nothing is sent.
class CrashReporter private constructor() {
    fun record(error: Throwable) {
        Log.w("CrashReporter", "non-fatal", error)
    }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic fun getInstance(): CrashReporter = instance
    }
}
