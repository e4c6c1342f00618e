package x2

// Stand-in for ComposeUiNode's holder under its shrunk name; only its non-null `D` is read.
object h_2 {
    @JvmField val D: Any = g::class.java
}
