package app.wallpaper3

import android.os.Looper
import app.pager.AsyncHandlers
import app.ui.PlayerEventBlock
import callback.EventCallback
import engine.CancellableJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import playback.EventForwarder
import playback.PlaybackController

/**
 * Listens on the player's looper thread, switching to it first when called from another thread.
 */
public suspend fun PlaybackController.runOnMainThread(block: PlayerEventBlock): Nothing {
    // collectWithListener never returns normally, so this branch never reaches the handler path.
    if (Looper.myLooper() == (this as CancellableJob).looper) {
        collectWithListener(block)
    }
    val handler = AsyncHandlers.createAsync(looper)
    withContext(handler.asCoroutineDispatcher()) {
        collectWithListener(block)
    }
}

/**
 * Registers a listener until the coroutine is cancelled and removes it afterwards.
 */
public suspend fun PlaybackController.collectWithListener(block: EventCallback): Nothing {
    // Assigned inside the suspend block before it suspends, so the finally can remove it.
    lateinit var listener: EventForwarder
    try {
        suspendCancellableCoroutine<Nothing> { c ->
            listener = EventForwarder(block, c)
            // Cancellation stops the forwarder; the finally then unregisters it.
            c.invokeOnCancellation {
                listener.cancel()
            }
            (this as CancellableJob).listeners.add(listener)
        }
    } finally {
        (this as CancellableJob).removeListener(listener)
    }
}
