package k2

// Compose's vector defaults (VectorKt) under its shrunk name: `a` is the default fill type
// (NonZero, whose value is 0), as shrunk Java code reads it into an int.
object h0_2 {
    @JvmField val a: Int = 0
}
