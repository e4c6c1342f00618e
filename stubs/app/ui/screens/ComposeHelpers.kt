package app.ui.screens

import app.ui4.NodeUpdates

// Another translation's name for R8-merged runtime helpers of lowered layouts: a node's composite key hash
// (Updater.set, then its init block), and stringResource read in its own replace group.
object ComposeHelpers {
    @JvmStatic fun setCompositeKeyHash(hash: Int, composer: h1.h0_2, set: Function2<*, *, *>, initComposer: h1.h0_2, init: Function1<*, *>) =
        NodeUpdates.setCompositeKeyHash(hash, composer, set, initComposer, init)

    @JvmStatic fun stringResourceInGroup(composer: h1.h0_2, key: Int, id: Int, c: h1.h0_2, node: Boolean): String {
        composer.b0(key)
        val text = me.r9_2.a(id, c)
        composer.p(node)
        return text
    }
}
