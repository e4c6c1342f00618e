package app.dispatch2

// Another translation's name for Composer.Companion: EMPTY (also Empty) is Composer.Empty, the marker that an
// unset remembered slot reads as (h1.k.a, which h1.h0_2.P() returns); the static helpers that the same files call
// on it are ComposeStateFactory's.
object Composer2 {
    @JvmField val EMPTY: EmptyMarker = h1.k.a
    @JvmField val Empty: EmptyMarker = h1.k.a

    @JvmStatic fun updateChangedFlags(flags: Int): Int = ComposeStateFactory.updateChangedFlags(flags)
    @JvmStatic fun set(composer: Composer, value: Any?, block: Any) = ComposeStateFactory.set(composer, value, block)
    @JvmStatic fun initialize(composer: Composer, block: Any) = ComposeStateFactory.init(composer, block)
}
