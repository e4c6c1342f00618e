package app.lazylist

import app.dispatch2.ComposeStateFactory
import app.pager.ScrollContainer

// The restart block of ScrollContainer.layoutScrollContainer (the lazy list), as R8 made it: it lays the list out
// again with the captured arguments (changed marked as coming from a restart).
class LayoutRestarter(
    private val modifier: app.modifier.Modifier2, private val state: ListState, private val contentPadding: app.layout.PaddingValues,
    private val isVertical: Boolean, private val flingBehavior: app.gestures.FlingBehavior, private val userScrollEnabled: Boolean,
    private val overscroll: app.foundation.Overscroll?, private val horizontalAlignment: app.modifier.HorizontalAlignment?,
    private val verticalArrangement: app.layout.VerticalArrangement?, private val verticalAlignment: app.modifier.VerticalAlignment?,
    private val horizontalArrangement: app.layout.HorizontalArrangement?, private val content: Function1<*, *>,
    private val changed: Int, private val changed1: Int, private val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        ScrollContainer.layoutScrollContainer(
            modifier, state, contentPadding, isVertical, flingBehavior, userScrollEnabled, overscroll, horizontalAlignment,
            verticalArrangement, verticalAlignment, horizontalArrangement, content, composer as app.dispatch2.Composer2,
            ComposeStateFactory.updateChangedFlags(changed or 1), ComposeStateFactory.updateChangedFlags(changed1), defaults,
        )
        return Unit
    }
}
