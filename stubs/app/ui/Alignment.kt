package app.ui

// Another translation's name for Alignment.Companion, with the alignments the translated files read (each the
// shrunk x1.b_2 one, so real Compose takes it).
object Alignment {
    @JvmField val start: x1.g = x1.b_2.M
    @JvmField val centerHorizontally: x1.g = x1.b_2.N
    @JvmField val top: x1.h_2 = x1.b_2.J
}
