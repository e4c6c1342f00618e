package app.dispatch2

// Another translation's name for Composer.Companion's Empty, the marker of an unset remembered slot (h1.k.a).
object ComposerConstants {
    @JvmField val EMPTY: EmptyMarker = h1.k.a
}
