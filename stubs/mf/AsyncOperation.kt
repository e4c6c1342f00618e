package mf

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CompletableFuture

// Plain stand-in for a settable future under a shrunk name (Guava's AbstractFuture.setFuture/set):
// completes with its own result, or with another future's once that one is done.
class AsyncOperation {
    @JvmField val result = CompletableFuture<Any?>()

    fun setFuture(future: ListenableFuture<*>) {
        future.addListener({
            try { result.complete(future.get()) } catch (e: Exception) { result.completeExceptionally(e.cause ?: e) }
        }, Runnable::run)
    }

    fun complete(value: gf.OperationResult) {
        result.complete(value)
    }
}
