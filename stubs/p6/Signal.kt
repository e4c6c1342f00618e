package p6

import java.util.concurrent.CountDownLatch

// Plain stand-ins under shrunk names: a signal that a task waits for (a latch that its owner opens),
// and a tracker that keeps only the latest result that its computation gives.
class Signal(private val latch: CountDownLatch) {
    fun waitFor() = latch.await()
}

class ResultTracker(@JvmField val options: Any?, private val computation: (Any?, Any?, Int) -> Any?) {
    @JvmField val latestResult = java.util.concurrent.atomic.AtomicReference<Any?>()

    fun compute(input: Any?, options: Any?, flags: Int): Any? = computation(input, options, flags)
}
