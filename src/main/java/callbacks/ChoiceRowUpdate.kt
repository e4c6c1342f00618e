package callbacks

import widget.WidgetScreens

/** Recomposes one choice row with the arguments it was first called with. */
class ChoiceRowUpdate(
    val items: ArrayList<*>,
    val selected: String,
    val tag: String,
    val change: (Any?) -> Any?,
    val flags: Int,
) : (h1.h0_2, Int) -> Any? {
    override fun invoke(composer: h1.h0_2, changed: Int): Any? {
        WidgetScreens.choiceRow(items, selected, tag, change, composer, h1.q_2.N(flags or 1))
        return Unit
    }
}
