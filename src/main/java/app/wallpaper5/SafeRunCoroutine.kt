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
