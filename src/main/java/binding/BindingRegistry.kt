package binding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Collections
import java.util.IdentityHashMap

/**
 * Runs the sync for each binding once (bindings compare by identity), under the account's mutex;
 * a failed sync is reported and may be started again.
 */
class BindingRegistry(private val scope: CoroutineScope, private val mutex: Mutex) {
    private val started = Collections.synchronizedSet(Collections.newSetFromMap(IdentityHashMap<Any, Boolean>()))

    fun launchOnce(binding: Any, sync: suspend () -> Unit, onError: (Exception) -> Unit) {
        if (!started.add(binding)) return
        scope.launch {
            try {
                mutex.withLock { sync() }
            } catch (e: kotlinx.coroutines.CancellationException) {
                started.remove(binding)
                throw e
            } catch (e: Exception) {
                started.remove(binding)
                onError(e)
            }
        }
    }
}
