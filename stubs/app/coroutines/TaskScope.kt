package app.coroutines

import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

// Another translation's name for the coroutine scope that a composition remembers (RememberedCoroutineScope):
// it hands on to [real] and cancels it when the composition forgets or abandons it.
class TaskScope(private val real: CoroutineScope) : CoroutineScope by real, RememberObserver {
    override fun onRemembered() {}
    override fun onForgotten() = real.cancel()
    override fun onAbandoned() = real.cancel()
}
