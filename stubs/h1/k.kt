package h1

// Stand-in for Composer.Companion under its shrunk name: `a` is Composer.Empty, the marker of an
// unset remembered slot (h0_2.P() returns it in place of the real marker); it is also the marker
// under another translation's name (app.dispatch2.EmptyMarker).
object k {
    @JvmField val a: app.dispatch2.EmptyMarker = app.dispatch2.EmptyMarker()
}
