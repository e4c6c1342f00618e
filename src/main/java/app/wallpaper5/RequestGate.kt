/*
 * Runs block only if the coroutine is uncancelled and isActive() returns true, and throws
 * otherwise. The checks follow mutex.g, and mutex.c runs in finally even if they or block throw.
 */
package app.wallpaper5

import ho.c_2
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

object RequestGate {
    private val mutex = c_2()

    suspend fun <T> runWhileActive(
        isActive: () -> Boolean,
        block: suspend () -> T,
    ): T {
        mutex.g()
        try {
            coroutineContext.ensureActive()
            if (!isActive()) {
                throw ConfigException("This wallpaper request is no longer active.")
            }
            return block()
        } finally {
            mutex.c(null)
        }
    }
}
