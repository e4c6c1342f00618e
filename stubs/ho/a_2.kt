package ho

import kotlinx.coroutines.sync.Mutex

// Stand-in for kotlinx.coroutines' Mutex under its shrunk name: the resumed frames' saved lock is the real Mutex.
interface a_2 : Mutex
