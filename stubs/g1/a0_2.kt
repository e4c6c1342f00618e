package g1

// Plain stand-in for one of material3's size tokens under its shrunk name (which token is not known): `b` is the icon
// size in dp, material's standard 24 (app.ui2.DefaultSizes.iconSize).
object a0_2 {
    @JvmField val b: Float = 24f
}
