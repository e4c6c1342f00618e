package app.ui4

import app.dispatch2.ComposeStateFactory

// Another translation's name for an R8-merged runtime helper of lowered layout nodes: updateKeyHash sets the node's
// composite key hash (Updater.set with [setKeyHash]) and then runs its init block [init] (Updater.init).
object ComposeHelpers {
    @JvmStatic fun updateKeyHash(keyHash: Int, composer: app.dispatch2.Composer, setKeyHash: Any, initComposer: app.dispatch2.Composer, init: Any) {
        ComposeStateFactory.update(composer, keyHash, setKeyHash)
        ComposeStateFactory.applyCheck(initComposer, init)
    }
}
