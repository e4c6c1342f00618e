package app.wallpaper3

import billing.callback.ContinuationCallback
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await as awaitTask
import okhttp3.Call
import okhttp3.Response

/** Runs the call without blocking and resumes with its response; cancelling the coroutine cancels the call. */
suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    @Suppress("UNCHECKED_CAST")
    enqueue(ContinuationCallback(app.wallpaper.compose.CancellableContinuation(continuation as CancellableContinuation<Any?>), 0))
}

/** Waits for a Play services task and resumes with its result, or throws its failure. */
suspend fun <T> com.google.android.gms.tasks.Task<T>.await(): T = awaitTask()
