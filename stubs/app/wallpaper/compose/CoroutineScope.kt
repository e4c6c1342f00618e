package app.wallpaper.compose

// Another translation's names for kotlinx.coroutines' CoroutineScope (as a type Java code can name) and CoroutineStart
// (its UNDISPATCHED start, the real one), as DelayKt.launch takes them.
interface CoroutineScope : kotlinx.coroutines.CoroutineScope

object CoroutineStart {
    @JvmField val UNDISPATCHED: kotlinx.coroutines.CoroutineStart = kotlinx.coroutines.CoroutineStart.UNDISPATCHED
}
