package app.ui4

import app.dispatch2.ComposeStateFactory

// Another translation's name for an R8-merged runtime helper of lowered layout nodes: updateKeyHash (and
// setCompositeKeyHash) sets the node's composite key hash (Updater.set) and then runs its init block (Updater.init).
object ComposeHelpers {
    @JvmStatic fun updateKeyHash(keyHash: Int, composer: app.dispatch2.Composer, setKeyHash: Any, initComposer: app.dispatch2.Composer, init: Any) {
        ComposeStateFactory.update(composer, keyHash, setKeyHash)
        ComposeStateFactory.applyCheck(initComposer, init)
    }

    /** The same as another lowered file calls it (NodeUpdates.setCompositeKeyHash). */
    @JvmStatic fun setCompositeKeyHash(hash: Int, composer: h1.h0_2, set: Function2<*, *, *>, initComposer: h1.h0_2, init: Function1<*, *>) =
        NodeUpdates.setCompositeKeyHash(hash, composer, set, initComposer, init)
}
