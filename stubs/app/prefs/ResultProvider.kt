package app.prefs

// Plain stand-in under the translator's name: a producer of a task's result (TaskDispatcher kind 28).
fun interface ResultProvider {
    fun produce(): Any?
}
