package app.session

import android.util.Log

// Plain stand-in for an analytics library's session tracker (not served; analytics is not rebuilt):
// start marks the session as started and logs it, nothing is sent.
class SessionTracker private constructor() {
    var started = false
        private set

    fun start() {
        started = true
        Log.i("SessionTracker", "session started")
    }

    companion object {
        private val instance = SessionTracker()

        @JvmStatic fun getInstance(): SessionTracker = instance
    }
}
