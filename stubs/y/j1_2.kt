package y

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Stand-in for foundation's MutatorMutex internals (not public in the served library) under its shrunk name:
// `a` holds the running mutator, `b` the lock that the mutations take in turn; `a(mutex, mutator)` is
// tryMutateOrCancel, which interrupts a running mutation of a lower or equal priority; `b(mutex, block)` is
// mutate at the default priority.
class j1_2 {
    @JvmField val a = AtomicReference<i1_2?>(null)
    @JvmField val b = Mutex()

    companion object {
        @JvmStatic fun a(mutex: j1_2, mutator: i1_2) {
            while (true) {
                val old = mutex.a.get()
                if (old != null && !mutator.canInterrupt(old)) throw kotlinx.coroutines.CancellationException("Current mutation had a higher priority")
                if (mutex.a.compareAndSet(old, mutator)) {
                    old?.cancel()
                    return
                }
            }
        }

        @JvmStatic suspend fun b(mutex: j1_2, block: suspend () -> Any?): Any? = kotlinx.coroutines.coroutineScope {
            val mutator = i1_2(null, coroutineContext[kotlinx.coroutines.Job]!!)
            a(mutex, mutator)
            mutex.b.withLock {
                try {
                    block()
                } finally {
                    mutex.a.compareAndSet(mutator, null)
                }
            }
        }
    }
}
