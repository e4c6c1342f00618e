package app.ui4

// Stand-in for an R8 outline that kept this shrunk class name: the node's compound key hash set
// (Updater.set) and the node's init block after it (Updater.init), as each lowered layout node does.
object AudioProcessor {
    @JvmStatic fun updateCompoundKeyHash(hash: Int, c: h1.h0_2, setHash: Function2<*, *, *>, c2: h1.h0_2, init: Function1<*, *>) {
        h1.q_2.L(c, hash, setHash)
        h1.q_2.H(c2, init)
    }
}
