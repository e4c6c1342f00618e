package app.wallpaper5

import java.io.Closeable
import kotlin.coroutines.CoroutineContext

/**
 * The cancellation handler that ContinuationCallback hands on with an awaited call's response: a
 * response that arrives after the coroutine was cancelled is closed, so its connection is released.
 */
object ResourceReleaser : Function3<Throwable, Any, CoroutineContext, Unit> {
    override fun invoke(cause: Throwable, value: Any, context: CoroutineContext) {
        (value as? Closeable)?.close()
    }
}
