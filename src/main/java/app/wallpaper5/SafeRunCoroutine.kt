package app.wallpaper5

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

// Returns null when the block fails with an ordinary exception; cancellation still propagates.
private suspend fun <T> CoroutineScope.safeRun(
    block: suspend () -> T
): T? = try {
    block()
} catch (error: CancellationException) {
    // Rethrown so cancellation is not turned into a null result.
    throw error
} catch (error: Exception) {
    null
}

/**
 * Unlike safeRun, this catches nothing; any exception reaches the caller.
 */
private suspend fun CoroutineScope.safeRunUnit(
    block: suspend () -> Unit
) {
    block()
}

/**
 * The coroutine body that a click launches around [block] (a suspend lambda of the scope, as lowered code hands it
 * in): kind 0 runs it through safeRun, so an ordinary failure ends it quietly; any other kind through safeRunUnit,
 * which lets failures through.
 */
class SafeRunCoroutine(
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val block: app.function.ValueCallback,
) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val body = block as suspend (CoroutineScope) -> Any?
        return when (kind) {
            0 -> scope.safeRun { body(scope) }
            else -> scope.safeRunUnit { body(scope) }
        }
    }
}
