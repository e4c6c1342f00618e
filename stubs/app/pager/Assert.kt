package app.pager

// Plain stand-in for Firestore's util.Assert under the translator's name: an internal assertion
// that fails with IllegalStateException.
object Assert {
    @JvmStatic
    fun hardAssert(condition: Boolean, message: String, vararg args: Any?) {
        if (!condition) throw IllegalStateException("INTERNAL ASSERTION FAILED: " + String.format(message, *args))
    }
}
