package app.concurrent

import java.util.concurrent.Future

// androidx.concurrent's getUninterruptibly (package-private in the served concurrent-futures) under
// a translated name: the value of a done future, waiting through interrupts and restoring the
// thread's interrupt flag afterwards; a failed future throws its ExecutionException.
object FutureUtils {
    @JvmStatic
    fun <V> getDone(future: Future<V>): V {
        var interrupted = false
        try {
            while (true) {
                try {
                    return future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) Thread.currentThread().interrupt()
        }
    }
}
