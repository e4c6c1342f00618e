package app.settings

// The lowered node setters' outline (app.ui4.NodeUpdates) under the name that the settings rows call.
object NodeUpdates {
    @JvmStatic fun setKeyHash(hash: Int, composer: h1.h0_2, set: Function2<*, *, *>, initComposer: h1.h0_2, init: Function1<*, *>) =
        app.ui4.NodeUpdates.setCompositeKeyHash(hash, composer, set, initComposer, init)
}
