package ho

import kotlinx.coroutines.sync.Mutex

// Stand-in for kotlinx.coroutines' MutexImpl under its shrunk name: `g` locks, `c(owner)` unlocks the real Mutex.
class c_2 {
    private val mutex = Mutex()
    suspend fun g() = mutex.lock()
    fun c(owner: Any?) = mutex.unlock(owner)
}
