package app.dispatch2

// Another translation's name for Composer.Companion's sentinel: EMPTY is Composer.Empty (Composer2.EMPTY).
object ComposerSentinels {
    @JvmField val EMPTY: EmptyMarker = Composer2.EMPTY
}
