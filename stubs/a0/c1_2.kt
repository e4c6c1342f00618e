package a0

// Setters that R8 merged into one class under a shrunk name; kind 28 puts a widget's changed settings into its
// state.
class c1_2(private val state: h1.y0_2<Any?>, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        state.value = value
        return Unit
    }
}
