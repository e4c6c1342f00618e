package y

import kotlinx.coroutines.Job

// Stand-in for foundation's MutatorMutex.Mutator (private in the served library) under its shrunk name:
// a mutation's priority and the job that runs it; a mutation of the same or a higher priority interrupts it.
class i1_2(@JvmField val priority: h1_2?, @JvmField val job: Job) {
    fun canInterrupt(other: i1_2): Boolean = (priority?.ordinal ?: 0) >= (other.priority?.ordinal ?: 0)

    fun cancel() = job.cancel(kotlinx.coroutines.CancellationException("Mutation interrupted"))
}
