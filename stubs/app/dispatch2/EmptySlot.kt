package app.dispatch2

// Another translation's name for Composer.Empty as a singleton: INSTANCE is the marker that an unset remembered
// slot reads as (Composer2.EMPTY).
object EmptySlot {
    @JvmField val INSTANCE: EmptyMarker = Composer2.EMPTY
}
