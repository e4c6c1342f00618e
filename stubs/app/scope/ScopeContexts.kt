package app.scope

import androidx.compose.runtime.MonotonicFrameClock
import kotlin.coroutines.CoroutineContext

// Stand-in for Compose runtime's frame-clock lookup under the translator's name: the frame clock that a
// coroutine context carries (MonotonicFrameClock), or none.
object ScopeContexts {
    @JvmStatic fun resolve(context: CoroutineContext): MonotonicFrameClock? = context[MonotonicFrameClock]
}
