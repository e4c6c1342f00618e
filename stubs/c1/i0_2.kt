package c1

import app.dispatch2.ComposeStateFactory

// The restart block of the lowered lazy lists app.pager.PagerKt.HorizontalPager (kind 2, the vertical list) and
// VerticalPager (kind 3, the row), as R8 merged them under a shrunk name: it lays the list out again with the
// captured arguments.
class i0_2(
    private val modifier: x1.q_2, private val state: g0.x_2, private val padding: e0.r1_2, private val arrangement: Any?,
    private val alignment: Any?, private val fling: a0.i1_2, private val userScrollEnabled: Boolean, private val overscroll: y.j_2,
    private val content: Function1<*, *>, private val changed: Int, private val defaults: Int, private val kind: Int,
) : Function2<h1.h0_2, Int, Any?> {
    override fun invoke(composer: h1.h0_2, ignored: Int): Any? {
        val flags = ComposeStateFactory.updateChangedFlags(changed or 1)
        if (kind == 2) {
            app.pager.PagerKt.HorizontalPager(modifier, state, padding, arrangement as e0.h_2, alignment as x1.c_2, fling, userScrollEnabled, overscroll, content, composer, flags, defaults)
        } else {
            app.pager.PagerKt.VerticalPager(modifier, state, padding, arrangement as e0.f_2, alignment as x1.h_2, fling, userScrollEnabled, overscroll, content, composer, flags, defaults)
        }
        return Unit
    }
}
