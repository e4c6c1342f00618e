package app.dispatch2

import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

// Another translation's name for the runtime's holder of a remembered coroutine scope (what rememberCoroutineScope
// remembers): it cancels [scope] when the composition forgets or abandons it.
class ScopeHolder(@JvmField val scope: CoroutineScope) : RememberObserver {
    override fun onRemembered() {}
    override fun onForgotten() = scope.cancel()
    override fun onAbandoned() = scope.cancel()
}
