package handlers

/**
 * A one-argument callback that writes what it is given into [state]: a size that a layout
 * measured (kinds 8 and 14), a text typed or a title (15, 18), a switch (19). The kinds name the
 * call sites; each stores its value.
 */
class StateCallback(private val state: h1.y0_2<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (state as h1.y0_2<Any?>).value = value
    }
}
