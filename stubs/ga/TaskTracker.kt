package ga

import java.util.concurrent.CountDownLatch

// Plain stand-in under a shrunk name: counts down its latch when a tracked task finishes.
class TaskTracker(private val latch: CountDownLatch) {
    fun finish() = latch.countDown()
}
