package lh

import java.util.concurrent.Semaphore

// Plain stand-ins under shrunk names: a throttle's last run time (TaskDispatcher kind 10) and a
// permit of a semaphore's slot (kind 9).
class Throttle {
    @JvmField var lastRunTime: Long = 0L
}

interface Permit

class SemaphorePermit(@JvmField val semaphore: Semaphore) : Permit
