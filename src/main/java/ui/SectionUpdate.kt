package ui

import widget.WidgetScreens

/** Recomposes one titled section with the arguments it was first called with. */
class SectionUpdate(val title: String, val content: r1.d_2, val flags: Int) : (h1.h0_2, Int) -> Any? {
    override fun invoke(composer: h1.h0_2, changed: Int): Any? {
        WidgetScreens.section(title, content, composer, h1.q_2.N(flags or 1))
        return Unit
    }
}
