package h1

// Stand-in for Composer.Companion under its shrunk name: `a` is Composer.Empty, the marker of an
// unset remembered slot (h0_2.P() returns it in place of the real marker).
object k {
    @JvmField val a: d_2 = d_2()
}
