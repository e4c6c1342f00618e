package app.wallpaper3

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await as awaitTask
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Runs the call without blocking and resumes with its response; cancelling the coroutine cancels the call. */
suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) = continuation.resume(response)
        override fun onFailure(call: Call, e: IOException) = continuation.resumeWithException(e)
    })
}

/** Waits for a Play services task and resumes with its result, or throws its failure. */
suspend fun <T> com.google.android.gms.tasks.Task<T>.await(): T = awaitTask()
