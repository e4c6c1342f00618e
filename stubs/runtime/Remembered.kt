package runtime

// Another translation's name for Composer.Companion: EMPTY is Composer.Empty, the marker of an unset
// remembered slot, as the composer wrapper returns it (h1.k.a).
object Remembered {
    @JvmField val EMPTY: app.dispatch2.EmptyMarker = h1.k.a
}
