package app.ui4

// An R8 outline of the lowered layout code under the translator's name: sets a new node's
// composite key hash, then runs the node's init block (Updater.set and Updater.init).
object NodeUpdates {
    @JvmStatic fun setCompositeKeyHash(hash: Int, composer: h1.h0_2, set: Function2<*, *, *>, initComposer: h1.h0_2, init: Function1<*, *>) {
        h1.q_2.L(composer, hash, set)
        h1.q_2.H(initComposer, init)
    }
}
