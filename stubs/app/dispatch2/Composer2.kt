package app.dispatch2

// Another translation's name for Composer.Companion: EMPTY (also Empty) is Composer.Empty, the marker that an
// unset remembered slot reads as (h1.k.a, which h1.h0_2.P() returns).
object Composer2 {
    @JvmField val EMPTY: EmptyMarker = h1.k.a
    @JvmField val Empty: EmptyMarker = h1.k.a
}
