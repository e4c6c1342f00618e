package app.pager

import android.util.Log

// Plain stand-in for Firestore's util.Logger under the translator's name: level 1 logs at debug,
// level 2 and above as a warning, the message formatted with its arguments.
object LaunchReference {
    @JvmStatic
    fun log(level: Int, tag: String, format: String, vararg args: Any?) {
        val message = String.format(format, *args)
        if (level >= 2) Log.w("Firestore", "$tag: $message") else Log.d("Firestore", "$tag: $message")
    }
}
