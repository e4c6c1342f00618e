package handlers

/**
 * A one-argument callback that writes what it is given into [state]: a size that a layout
 * measured (kinds 8 and 14), a text typed or a title (15, 18), a switch (19). The kinds name the
 * call sites; each stores its value.
 */
class StateCallback(private val state: h1.y0_2<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // kinds 14 and 15 (the battery dialog's size and title) are the first commit's StateSetterLambda's
        if (kind == 14 || kind == 15) app.ui.StateSetterLambda(state as h1.y0_2<Any?>, kind)(value) else (state as h1.y0_2<Any?>).value = value
    }
}
